package com.baidu.searchbox.follow;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.follow.followtab.db.FollowItem;
import com.baidu.searchbox.follow.followtab.db.FollowItemManager;
import com.baidu.searchbox.observer.UiObservable;

/**
 * Keeps the follow tab's "new" marker. The marker is due while the cached follow list (written by
 * FollowTabManager after each fetch) holds a row with a tip that is newer than the last time the
 * marker was cleared. Observers of getObservable() hear each clear.
 */
public class FollowManager {
    private static final String PREFS = "follow_new_tip";
    private static final String KEY_READ_TIME = "read_time";

    private static volatile FollowManager sInstance;

    private final UiObservable mObservable = new UiObservable() { };

    public static FollowManager getInstance() {
        if (sInstance == null) {
            synchronized (FollowManager.class) {
                if (sInstance == null) {
                    sInstance = new FollowManager();
                }
            }
        }
        return sInstance;
    }

    public UiObservable getObservable() {
        return mObservable;
    }

    /**
     * True when no cached row of the signed-in account (or of the signed-out user) carries a tip
     * newer than the last clear.
     */
    public boolean isTipRead() {
        Context context = AppContextHolder.getAppContext();
        long readTime = prefs(context).getLong(KEY_READ_TIME, 0L);
        String uid = BoxAccountManagerFactory.getBoxAccountManager(context).getSession("BoxAccount_uid");
        for (FollowItem item : new FollowItemManager(context, uid).getAllItems()) {
            if (item.tipsType != 0 && item.time > readTime) {
                return false;
            }
        }
        return true;
    }

    /**
     * Marks every tip cached so far as read. Observers are told only when a tip was due, so an
     * observer that clears again on being told is not told twice.
     */
    public void clearNewTip() {
        if (isTipRead()) {
            return;
        }
        prefs(AppContextHolder.getAppContext()).edit()
                .putLong(KEY_READ_TIME, System.currentTimeMillis()).apply();
        mObservable.markChanged();
        mObservable.notifyObservers();
    }

    /**
     * The follow tab was opened from the tab bar: its page-show statistic.
     */
    public void onAttentionTabShown() {
        FollowUtils.statFollowClick("pageshow_tab");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
