/*
 * Runnable that loads the stored user info for the session uid, copies the signature and level
 * into the login view's fields, then asks the view to refresh its UI. It writes shared state on
 * UserLoginView, so refreshLoginUi has to come after those field updates, as it does here.
 */
package com.baidu.searchbox.personalcenter;

import android.text.TextUtils;

import com.baidu.searchbox.AppContextProvider;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.AccountUserInfoControl;

public class LoadUserInfoTask implements Runnable {

    /**
     * 所属的用户登录视图
     *
     */
    public final UserLoginView loginView;

    public LoadUserInfoTask(UserLoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void run() {
        AccountUserInfoControl.UserInfoData userInfo = AccountUserInfoControl
                .getInstance(AppContextProvider.getAppContext())
                .getUserInfo(loginView.mLoginManager.getSession("BoxAccount_uid"));
        if (userInfo != null) {
            // A null or empty signature falls back to the default signature text.
            if (TextUtils.isEmpty(userInfo.mSignature)) {
                loginView.mSignatureText = AppContextProvider.getAppContext().getResources().getString(R.string.user_info_default_signature_text);
            } else {
                loginView.mSignatureText = userInfo.mSignature;
            }
            loginView.level = userInfo.mLevel;
        } else {
            loginView.mSignatureText = AppContextProvider.getAppContext().getResources().getString(R.string.user_info_default_signature_text);
            loginView.level = -1;
        }
        UserLoginView.refreshLoginUi(loginView);

    }
}
