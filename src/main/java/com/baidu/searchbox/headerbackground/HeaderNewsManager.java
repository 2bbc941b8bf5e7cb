package com.baidu.searchbox.headerbackground;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.observer.ObserverConfig;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider;

public final class HeaderNewsManager implements PersonalTipProvider {

    /**
     * Reacts only to the notify key. It sets both the 我 and 皮肤中心 marks to unread when there is new
     * data. Otherwise 皮肤中心 stays unread if it was never opened, and both become read only if it
     * was.
     */
    class HeaderNewsObserver extends UiObservable implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (TextUtils.equals("new_header_background_notify", key)) {
                if (HeaderNewsManager.this.getUnreadCount() > 0) {
                    if (ObserverConfig.DEBUG) {
                        android.util.Log.d("News", "HeaderNews: 有新数据，设置【我】、【皮肤中心】全部为未读");
                    }
                    HeaderNewsManager.this.setHasRead(HeaderNewsManager.this.mContext, false);
                    HeaderNewsManager.this.setItemHasRead(HeaderNewsManager.this.mContext, false);
                } else {
                    if (!HeaderNewsManager.this.isAvailable(HeaderNewsManager.this.mContext)) {
                        if (ObserverConfig.DEBUG) {
                            android.util.Log.d("News", "HeaderNews: 无新数据，但以前【皮肤中心】没有点击，则继续设置【皮肤中心】为未读");
                        }
                        HeaderNewsManager.this.setItemHasRead(HeaderNewsManager.this.mContext, false);
                    } else {
                        if (ObserverConfig.DEBUG) {
                            android.util.Log.d("News", "HeaderNews: 无新数据，【皮肤中心】也被点击过（默认），设置【我】、【皮肤中心】全部为已读");
                        }
                        HeaderNewsManager.this.setHasRead(HeaderNewsManager.this.mContext, true);
                        HeaderNewsManager.this.setItemHasRead(HeaderNewsManager.this.mContext, true);
                    }
                }
                // setChanged must come first or notifyObservers does nothing. Observers are only
                // notified when some are registered.
                setChanged();
                if (countObservers() > 0) {
                    notifyObservers();
                }
            }
        }
    }

    public static volatile HeaderNewsManager sInstance;
    public Context mContext;
    public HeaderNewsObserver mObserver;

    private HeaderNewsManager() {
        mContext = AppContextHolder.getAppContext();
    }

    /**
     * Double-checked locking on the volatile field builds a single instance lazily.
     */
    public static HeaderNewsManager getInstance() {
        if (sInstance == null) {
            synchronized (HeaderNewsManager.class) {
                if (sInstance == null) {
                    sInstance = new HeaderNewsManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public UiObservable getObservable() {
        // The listener is registered once. The field keeps it strongly reachable, since
        // preferences hold listeners only weakly.
        if (mObserver == null) {
            synchronized (HeaderNewsManager.class) {
                if (mObserver == null) {
                    mObserver = new HeaderNewsObserver();
                    PreferenceManager.getDefaultSharedPreferences(mContext).registerOnSharedPreferenceChangeListener(mObserver);
                }
            }
        }
        return mObserver;
    }

    @Override
    public boolean hasRead(Context context) {
        return true;
    }

    /**
     * 有新头图数据或尚未读过时返回 1，否则返回 0。
     */
    @Override
    public int getUnreadCount() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean noyify = sp.getBoolean("new_header_background_notify", false);
        boolean hasRead = isAvailable(mContext);
        // Returns 1 while the notify flag is set or the item is unread, else 0. With no saved keys
        // the item counts as read, so the result is 0.
        return noyify || !hasRead ? 1 : 0;
    }

    @Override
    public void clearUnread() {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("new_header_background_notify", false).commit();
        setHasRead(mContext, true);
        setItemHasRead(mContext, true);
    }

    @Override
    public void setHasRead(Context context, boolean notified) {
    }

    @Override
    public boolean isAvailable(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so an item never marked counts as read.
        boolean hasRead = preferences.getBoolean("key_read_headernewsobservable", true);
        if (DEBUG) {
            Log.w("News", "HeaderNewsObservable.hasHeaderRead()=" + hasRead);
        }
        return hasRead;
    }

    public void setItemHasRead(Context context, boolean read) {
        if (DEBUG) {
            Log.w("News", "HeaderNewsObservable.setItemHasRead("+read+")");
        }
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit().putBoolean("key_read_headernewsobservable", read).commit();

    }

    /**
     * Unregisters the listener before dropping the instance, so the next getInstance starts fresh
     * with no stale listener.
     */
    public static void release() {
        if (sInstance != null) {
            if (sInstance.mObserver != null) {
                PreferenceManager.getDefaultSharedPreferences(sInstance.mContext).unregisterOnSharedPreferenceChangeListener(sInstance.mObserver);
                sInstance.mObserver = null;
            }
            sInstance = null;
        }
    }
}
