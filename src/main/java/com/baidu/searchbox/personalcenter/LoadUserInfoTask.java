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
        // User info is looked up by the BoxAccount_uid session value.
        AccountUserInfoControl.UserInfoData userInfo = AccountUserInfoControl
                .getInstance(AppContextProvider.getAppContext())
                .getUserInfo(UserLoginView.getLoginManager(loginView).getSession("BoxAccount_uid"));
        // With no stored info, the default signature is shown and the level is set to -1.
        if (userInfo != null) {
            // An empty stored signature also gets the default text.
            if (TextUtils.isEmpty(userInfo.mSignature)) {
                UserLoginView.setSignatureText(loginView,
                        AppContextProvider.getAppContext().getResources().getString(R.string.user_info_default_signature_text));
            } else {
                UserLoginView.setSignatureText(loginView, userInfo.mSignature);
            }
            UserLoginView.setLevel(loginView, userInfo.mLevel);
        } else {
            UserLoginView.setSignatureText(loginView,
                    AppContextProvider.getAppContext().getResources().getString(R.string.user_info_default_signature_text));
            UserLoginView.setLevel(loginView, -1);
        }
        // Runs after both values are set, so the refresh sees the new signature and level.
        UserLoginView.refreshLoginUi(loginView);

    }
}
