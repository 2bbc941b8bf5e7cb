/*
 * Keeps WalletLotteryManager's per-user lottery state in step with account login changes. On login
 * it compares the manager's remembered uid with the session uid; if they differ, it clears the old
 * user's prefs, adopts the new uid and requests lottery items again. On logout it clears the prefs
 * and nulls the uid. The listener reaches the manager's uid and account manager only through the
 * manager's static accessors, and the manager registers it during init.
 */
package com.baidu.searchbox.wallet.data;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.titan.runtime.Interceptable;

public class WalletLotteryLoginStatusListener implements BoxAccountManager.AccountStatusChangedListener {
    public static Interceptable $ic;
    public final WalletLotteryManager this$0;

    public WalletLotteryLoginStatusListener(WalletLotteryManager walletLotteryManager) {
        this.this$0 = walletLotteryManager;
    }

    @Override
    public void onLoginStatusChanged(boolean z, boolean z2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16006, this, new Object[]{Boolean.valueOf(z), Boolean.valueOf(z2)}) == null) {
            // The z and z2 arguments are not used; the current login state is read from the
            // account manager instead.
            if (WalletLotteryManager.getLoginManager(this.this$0).isLogin()) {
                if (WalletLotteryManager.DEBUG) {
                    Log.d("WalletLotteryManager", "onLoginStatusChanged, 切换到了登录状态。");
                }
                // A repeated login event for the same uid does nothing, so no extra request is
                // sent.
                if (!TextUtils.equals(WalletLotteryManager.getUid(this.this$0), WalletLotteryManager.getLoginManager(this.this$0).getSession("BoxAccount_uid"))) {
                    if (WalletLotteryManager.DEBUG) {
                        Log.d("WalletLotteryManager", "onLoginStatusChanged, 登录用户发生变化，原来是" + WalletLotteryManager.getUid(this.this$0) + ",后来是" + WalletLotteryManager.getLoginManager(this.this$0).getSession("BoxAccount_uid") + "。");
                    }
                    // Clearing must come before setUid because clearLotteryPrefs builds its keys
                    // from the uid it currently holds; reversing the order would wipe the new
                    // user's entries instead of the old user's.
                    this.this$0.clearLotteryPrefs();
                    WalletLotteryManager.setUid(this.this$0, WalletLotteryManager.getLoginManager(this.this$0).getSession("BoxAccount_uid"));
                    this.this$0.requestLotteryItems();
                }
            } else {
                if (WalletLotteryManager.DEBUG) {
                    Log.d("WalletLotteryManager", "onLoginStatusChanged, 切换到了登出状态。");
                }
                // Prefs are cleared before the uid is nulled, because clearLotteryPrefs does
                // nothing once the uid is null.
                this.this$0.clearLotteryPrefs();
                WalletLotteryManager.setUid(this.this$0, (String) null);
            }
        }
    }
}
