package com.baidu.searchbox.wallet;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.observer.FeatureToggle;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.wallet.data.WalletLotteryManager;
import com.baidu.searchbox.wallet.data.WalletTipsStore;

/**
 * Process-wide singleton that keeps wallet notice and read flags in the default SharedPreferences
 * and offers an observable that fires when wallet tips change.
 */
public final class WalletStateManager implements ObservableHost, FeatureToggle {
    public Context mContext;

    public static volatile WalletStateManager instance;

    public SharedPrefObserver prefObserver;

    private WalletStateManager(Context context) {
        // Holds the application context, so the singleton never keeps an Activity alive.
        mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking depends on instance being volatile. Once the instance exists, the
     * context passed on later calls is ignored.
     */
    public static WalletStateManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WalletStateManager.class) {
                if (instance == null) {
                    instance = new WalletStateManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Unregisters the listener before dropping the instance, so the next getInstance starts
     * without a registered observer.
     */
    public static void release() {
        if (instance != null) {
            if (instance.prefObserver != null) {
                //移除监听
                PreferenceManager.getDefaultSharedPreferences(instance.mContext)
                    .unregisterOnSharedPreferenceChangeListener(instance.prefObserver);
                instance.prefObserver = null;
            }
            instance = null;
        }
    }

    class SharedPrefObserver extends UiObservable implements SharedPreferences.OnSharedPreferenceChangeListener {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
            boolean changed = false;
            // Only key_wallet_notice_v is handled. It counts as a change only when tip text or an
            // active point tip exists, so clearing the tips never notifies.
            if (TextUtils.equals("key_wallet_notice_v",
                key)) {
                String text = WalletTipsStore.getWordTipsText(mContext);
                boolean tip = WalletTipsStore.hasActivePointTips(mContext);
                if (!TextUtils.isEmpty(text) || tip) {
                    changed = true;
                }
                if (ObservableHost.DEBUG) {
                    Log.d("News",
                        "WalletNewItemObservable#onSharedPreferenceChanged" + "  key = " + key + ", tip text = " + text + ", tip point = " + tip + ", changed = " + changed);
                }
            }

            if (changed) {
                setChanged();
                // While a notice is pending, both the news and entrance flags are set to unread.
                // Otherwise both are set to read.
                if (getUnreadCount() > 0) {
                    setHasRead(mContext,false);
                    setEntranceRead(mContext,false);
                }else {
                    setHasRead(mContext, true);
                    setEntranceRead(mContext, true);
                }
                if (countObservers() > 0) {
                    notifyObservers();
                }
            }
        }
    }

    @Override
    public UiObservable getObservable() {
        // Creating and registering happen under one lock, so concurrent first calls cannot
        // register two listeners.
        if (prefObserver == null) {
            synchronized (WalletStateManager.class) {
                if (prefObserver == null) {
                    prefObserver = new SharedPrefObserver();
                    // 注册监听
                    PreferenceManager.getDefaultSharedPreferences(mContext)
                        .registerOnSharedPreferenceChangeListener(prefObserver);
                }
            }
        }
        return prefObserver;
    }

    // 1 while a lottery win or a wallet tip is pending, otherwise 0
    @Override
    public int getUnreadCount() {
        return !WalletLotteryManager.getInstance().hasWinLottery()
            && TextUtils.isEmpty(WalletTipsStore.getWordTipsText(mContext)) && !WalletTipsStore.hasActivePointTips(mContext) ? 0 : 1;
    }

    @Override
    public void clearUnread() {
        // An unread lottery win takes precedence and marks only the lottery entrance read.
        // Otherwise the entrance is marked read only when no tip text exists.
        boolean lottery = (WalletLotteryManager.getInstance().hasWinLottery() && !isLotteryEntranceRead(mContext));
        if (lottery) {
            setLotteryEntranceRead(mContext, true);
        }else{
            if (TextUtils.isEmpty(WalletTipsStore.getWordTipsText(mContext))) {
                setEntranceRead(mContext, true);
            }
        }
    }

    @Override
    public boolean hasRead(Context context) {
        // Defaults to true, so with nothing stored the news counts as read.
        boolean hasRead = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_read_wallet_newsobservable", true);
        if(DEBUG){
            Log.w("News", "WalletNewsObservable.hasRead()=" + hasRead);
        }
        return hasRead;
    }

    @Override
    public void setHasRead(Context context, boolean read) {
        if(DEBUG){
            Log.w("News", "WalletNewsObservable.setHasRead(" + read + ")");
        }
        // commit writes synchronously and blocks the caller. This key differs from
        // key_wallet_notice_v, so the write does not set off the observer.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_read_wallet_newsobservable", read).commit();
    }

    public void setEntranceRead(Context context,boolean read){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_read_wallet_entrance", read).commit();
    }

    public void setTabhostLotteryEntranceRead(Context context,boolean read){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_read_wallet_lottery_tabhost_entrance", read).commit();
    }

    public void setLotteryEntranceRead(Context context,boolean read){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_read_wallet_lottery_entrance", read).commit();
    }

    public boolean isLotteryEntranceRead(Context context){
        // Defaults to false, so a lottery entrance with nothing stored counts as unread.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_read_wallet_lottery_entrance", false);
    }
}
