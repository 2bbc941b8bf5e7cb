/*
 * Opens the account login flow from the debug panel with one fixed set of login parameters.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.titan.runtime.Interceptable;

public class LoginClickListener implements View.OnClickListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public LoginClickListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(46805, this, view) != null) {
            return;
        }
        // The login source records a LOGIN action tagged "native" and "personal_header". Login
        // mode 1 is passed as it stands. The user-setting step is requested and third-party login
        // is enabled.
        LoginParams loginParams = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", "personal_header")).setLoginMode(1).setNeedUserSettingForLogin(true).setThirdLogin(true).build();
        // Both fetching the account manager and starting the login use the panel's context, not
        // the clicked view's.
        BoxAccountManagerFactory.getBoxAccountManager(this.host.getContext()).login(this.host.getContext(), loginParams);
    }
}
