/*
 * Refreshes the logged-in user's info when the account login status changes. The two flags passed
 * in are ignored; the current state is read back from the owning AccountUserInfoSync's account
 * manager.
 */
package com.baidu.searchbox.account.userinfo;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.titan.runtime.Interceptable;

public class AccountUserInfoLoginListener implements BoxAccountManager.AccountStatusChangedListener {
    public static Interceptable $ic;
    public final AccountUserInfoSync this$0;

    public AccountUserInfoLoginListener(AccountUserInfoSync accountUserInfoSync) {
        this.this$0 = accountUserInfoSync;
    }

    @Override // com.baidu.android.app.account.BoxAccountManager.AccountStatusChangedListener
    public void onLoginStatusChanged(boolean z, boolean z2) {
        Interceptable interceptable = $ic;
        // When an interceptor is installed and returns a non-null result, the body is skipped.
        if (interceptable == null || interceptable.invokeCommon(37559, this, new Object[]{Boolean.valueOf(z), Boolean.valueOf(z2), null}) == null) {
            boolean isLogin = this.this$0.mAccountManager.isLogin();
            // Logout events fall through here, so only a logged-in state triggers a refresh.
            if (isLogin) {
                AccountUserInfoManager.refreshLoginUserInfo();
            }
        }
    }
}
