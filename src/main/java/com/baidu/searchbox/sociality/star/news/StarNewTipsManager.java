/*
 * Reports at most one unread item for the star entry, kept as a single boolean preference;
 * getUnreadCount and clearUnread go through hasRead and setHasRead, so the count and the stored
 * flag never disagree.
 */
package com.baidu.searchbox.sociality.star.news;

import android.content.Context;

import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider;
import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * Tip source of the star (celebrity) entry in the personal center: the entry is unread until the
 * user has looked at it; a missing flag counts as read.
 */
public final class StarNewTipsManager implements PersonalTipProvider {
    private static final String KEY_READ_STAR_NEWS = "key_read_star_news";
    private static volatile StarNewTipsManager instance = null;

    private UiObservable mObservable;

    private StarNewTipsManager() {
    }

    /**
     * Double-checked locking on the volatile field gives one manager until release; after release
     * the next call builds a new one, with a new observable.
     */
    public static StarNewTipsManager getInstance() {
        if (instance == null) {
            synchronized (StarNewTipsManager.class) {
                if (instance == null) {
                    instance = new StarNewTipsManager();
                }
            }
        }
        return instance;
    }

    public static void release() {
        instance = null;
    }

    @Override
    public UiObservable getObservable() {
        // The observable is made on its first request, under the class lock, and kept for the life
        // of this instance.
        if (mObservable == null) {
            synchronized (StarNewTipsManager.class) {
                if (mObservable == null) {
                    mObservable = new UiObservable() { };
                }
            }
        }
        return mObservable;
    }

    @Override
    public int getUnreadCount() {
        // Only 0 or 1: a stored true gives 0, false gives 1; null is passed because hasRead
        // ignores its context.
        return hasRead(null) ? 0 : 1;
    }

    @Override
    public void clearUnread() {
        setHasRead(null, true);
    }

    @Override
    public boolean isAvailable(Context context) {
        return true;
    }

    @Override
    public boolean hasRead(Context context) {
        // The context is unused; the flag lives in app-wide preferences.
        return PreferenceUtils2.getBoolean(KEY_READ_STAR_NEWS, true);
    }

    @Override
    public void setHasRead(Context context, boolean read) {
        PreferenceUtils2.setBoolean(KEY_READ_STAR_NEWS, read);
    }
}
