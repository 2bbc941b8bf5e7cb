/*
 * Process-wide holder of the lottery-win state, kept in a private preferences file whose keys are
 * suffixed with the current user id. getInstance lazily builds the single instance; its init reads
 * the application context, the account manager and the session uid, and registers a login listener
 * that clears and refreshes the state when the user changes. LotteryResponseHandler writes the id
 * and hint through setLotteryId and setLotteryHint, then calls notifyLotteryUpdated, which marks
 * the wallet entrances unread and notifies UI observers. hasWinLottery reports whether both values
 * are stored, and releaseInstance unregisters the listener and drops the instance.
 */
package com.baidu.searchbox.wallet.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskManager;
import com.baidu.searchbox.wallet.WalletStateManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class WalletLotteryManager {
    public static Interceptable $ic = null;
    /**
     * The "true &" leaves this equal to AppContextHolder.DEBUG.
     */
    public static final boolean DEBUG = (true & AppContextHolder.DEBUG);

    /**
     * Every read and write of this field in getInstance and releaseInstance happens under the
     * class lock.
     */
    public static volatile WalletLotteryManager sharedInstance = null;
    public Context mContext = null;
    public SharedPreferences prefs = null;
    /**
     * Id of the user whose pref keys are in use; while it is null, the pref getters and setters do
     * nothing.
     */
    public String uid = null;
    public BoxAccountManager mLoginManager = null;
    public BoxAccountManager.AccountStatusChangedListener loginListener;

    /**
     * These static accessors let WalletLotteryLoginStatusListener read and change the uid and
     * reach the account manager.
     */
    public static BoxAccountManager getLoginManager(WalletLotteryManager walletLotteryManager) {
        return walletLotteryManager.mLoginManager;
    }

    public static String setUid(WalletLotteryManager walletLotteryManager, String str) {
        walletLotteryManager.uid = str;
        return str;
    }

    public static String getUid(WalletLotteryManager walletLotteryManager) {
        return walletLotteryManager.uid;
    }

    public static Context getContext(WalletLotteryManager walletLotteryManager) {
        return walletLotteryManager.mContext;
    }

    private WalletLotteryManager() {
        init();
    }

    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16031, this) == null) {
            this.mContext = AppContextHolder.getAppContext();
            this.mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(this.mContext);
            this.prefs = this.mContext.getSharedPreferences("wallet_lottery_prefs", Context.MODE_PRIVATE);
            // mLoginManager has to be set before the listener is built, since the listener reaches
            // it through getLoginManager.
            this.loginListener = new WalletLotteryLoginStatusListener(this);
            this.mLoginManager.addLoginStatusChangedListener(this.loginListener);
            // The starting uid is read from the session rather than taken from a login event, so
            // the listener's first comparison is against this value.
            this.uid = this.mLoginManager.getSession("BoxAccount_uid");
        }
    }

    public static WalletLotteryManager getInstance() {
        Interceptable interceptable = $ic;
        // When the $ic hook returns a result, that object is returned instead of the singleton.
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(16024, (Object) null);
            if (invokeV != null) {
                return (WalletLotteryManager) invokeV.objValue;
            }
        }
        WalletLotteryManager walletLotteryManager;
        // The check and the creation both run under the class lock, so concurrent first calls
        // build only one instance.
        synchronized (WalletLotteryManager.class) {
            if (sharedInstance == null) {
                sharedInstance = new WalletLotteryManager();
            }
            walletLotteryManager = sharedInstance;
        }
        return walletLotteryManager;
    }

    public static void releaseInstance() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16032, (Object) null) == null) {
            synchronized (WalletLotteryManager.class) {
                if (sharedInstance != null) {
                    // Unregistering stops the released instance's listener from clearing prefs or
                    // requesting items; a later getInstance registers a fresh listener.
                    sharedInstance.unregisterListener();
                }
                sharedInstance = null;
            }
        }
    }

    protected void requestLotteryItems() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16025, this) == null) {
            // A new TaskManager is built on each call to run LotteryRequestTask on a work thread,
            // so repeated calls start separate requests.
            new TaskManager("Request_Wallet_Lottery_Items").addTask(new LotteryRequestTask(this, Task.RunningStatus.WORK_THREAD)).execute();
        }
    }

    public boolean hasWinLottery() {
        InterceptResult invokeV;
        boolean z = false;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(16026, this)) != null) {
            return invokeV.booleanValue;
        }
        // A win needs both entries to be non-empty, and a null uid gives false; for example, uid
        // "42" reads pref_win_lottery_hint42 and pref_win_lottery_id42.
        if (this.prefs != null && this.uid != null) {
            // keys are scoped per logged-in user
            String string = this.prefs.getString("pref_win_lottery_hint" + this.uid, (String) null);
            String lotteryId = this.prefs.getString("pref_win_lottery_id" + this.uid, (String) null);
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(lotteryId)) {
                z = true;
            }
        }
        return z;
    }

    public void clearLotteryPrefs() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16027, this) == null) {
            if (this.prefs != null && this.uid != null) {
                SharedPreferences.Editor edit = this.prefs.edit();
                // Putting null is the same as removing the key in SharedPreferences.Editor, and
                // commit writes synchronously.
                edit.putString("pref_win_lottery_hint" + this.uid, (String) null);
                edit.putString("pref_win_lottery_id" + this.uid, (String) null);
                edit.commit();
            }
        }
    }

    public void setLotteryHint(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16018, this, str) == null) {
            if (this.prefs != null && this.uid != null) {
                // Without a uid the value is dropped rather than stored under a bare key.
                putPref("pref_win_lottery_hint" + this.uid, str);
            }
        }
    }

    public void setLotteryId(String str) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16019, this, str) == null) {
            if (this.prefs != null && this.uid != null) {
                putPref("pref_win_lottery_id" + this.uid, str);
            }
        }
    }

    public void notifyLotteryUpdated() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16017, this) == null) {
            WalletStateManager instance = WalletStateManager.getInstance(this.mContext);
            UiObservable prefObserver = instance.getObservable();
            // Without an observable nothing changes, including the read flags.
            if (prefObserver != null) {
                // Both entrance flags are reset to unread before observers are told, so observers
                // that read them see the new state.
                instance.setTabhostLotteryEntranceRead(this.mContext, false);
                instance.setLotteryEntranceRead(this.mContext, false);
                prefObserver.markChanged();
                // Observers are notified only when at least one is registered.
                if (prefObserver.countObservers() > 0) {
                    prefObserver.notifyObservers();
                }
            }
        }
    }

    private void unregisterListener() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16028, this) == null) {
            if (this.loginListener != null) {
                this.mLoginManager.removeLoginStatusChangedListener(this.loginListener);
            }
        }
    }

    private void putPref(String str, String value) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16030, this, str, value) == null) {
            // Empty keys are ignored; a null value removes the key.
            if (!TextUtils.isEmpty(str) && this.prefs != null) {
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putString(str, value);
                edit.commit();
            }
        }
    }
}
