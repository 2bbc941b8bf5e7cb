package com.baidu.searchbox.personalcenter.orders.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.personalcenter.newtips.PersonalTipProvider;
import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * Tip source of the order center entry in the personal center. OrderManager stores the server's
 * "isnew" flag; a new flag marks the entry and the personal center unread until it is cleared.
 */
public final class OrderNewsObservable implements PersonalTipProvider {
    private static volatile OrderNewsObservable instance = null;

    private Context mContext;
    private OrderNewsListener mListener;

    private OrderNewsObservable() {
        mContext = AppContextHolder.getAppContext();
    }

    public static OrderNewsObservable getInstance() {
        if (instance == null) {
            synchronized (OrderNewsObservable.class) {
                if (instance == null) {
                    instance = new OrderNewsObservable();
                }
            }
        }
        return instance;
    }

    /**
     * Unregisters the preference listener before the instance is dropped.
     */
    public static void release() {
        if (instance != null) {
            if (instance.mListener != null) {
                PreferenceManager.getDefaultSharedPreferences(instance.mContext)
                        .unregisterOnSharedPreferenceChangeListener(instance.mListener);
                instance.mListener = null;
            }
            instance = null;
        }
    }

    @Override
    public UiObservable getObservable() {
        if (mListener == null) {
            synchronized (OrderNewsObservable.class) {
                if (mListener == null) {
                    mListener = new OrderNewsListener();
                    PreferenceManager.getDefaultSharedPreferences(mContext)
                            .registerOnSharedPreferenceChangeListener(mListener);
                }
            }
        }
        return mListener;
    }

    /**
     * 1 while the server reports new orders or the order entry is unread, else 0.
     */
    @Override
    public int getUnreadCount() {
        return (OrderManager.getInstance().isNew() || !isAvailable(mContext)) ? 1 : 0;
    }

    @Override
    public void clearUnread() {
        OrderManager.getInstance().clearNewFlag();
    }

    /**
     * Whether the order entry has been read.
     */
    @Override
    public boolean isAvailable(Context context) {
        return PreferenceUtils2.getBoolean("key_read_order", true);
    }

    /**
     * Whether the personal center has been read since the last order news.
     */
    @Override
    public boolean hasRead(Context context) {
        return PreferenceUtils2.getBoolean("key_read_order_news", true);
    }

    @Override
    public void setHasRead(Context context, boolean read) {
        if (DEBUG) {
            Log.d("News", "OrderNewsObservable.setHasRead()=" + read);
        }
        PreferenceUtils2.setBoolean("key_read_order_news", read);
    }

    public void setHasOrderRead(Context context, boolean read) {
        if (DEBUG) {
            Log.d("News", "OrderNewsObservable.setHasOrderRead()=" + read);
        }
        PreferenceUtils2.setBoolean("key_read_order", read);
    }

    /**
     * Follows the stored "isnew" flag: a new flag marks both unread, then observers are told.
     */
    private class OrderNewsListener extends UiObservable
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
            if (TextUtils.equals("new_order_center_new_tips_is_new", key)) {
                if (OrderManager.getInstance().isNew()) {
                    setHasRead(mContext, false);
                    setHasOrderRead(mContext, false);
                }
                markChanged();
                notifyObservers();
            }
        }
    }
}
