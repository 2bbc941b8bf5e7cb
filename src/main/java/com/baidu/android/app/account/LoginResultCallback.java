/*
 * Connects the login service's callback events to BoxLoginActivity for one login type. onStart
 * shows a loading view and closes the popup menu, onFinish hides that view, and each outcome is
 * routed to an activity method. The loginType given at construction is reused when a captcha is
 * requested.
 */
package com.baidu.android.app.account;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.sapi2.callback.LoginCallback;
import com.baidu.sapi2.dto.LoginDTO;
import com.baidu.sapi2.result.LoginResult;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.clickrank.StatisticsHelper;

/**
 * 用户登录回调
 */
public class LoginResultCallback extends LoginCallback {

    public final BoxLoginActivity activity;
    public final LoginDTO.LoginType loginType;

    public LoginResultCallback(BoxLoginActivity loginActivity, LoginDTO.LoginType type) {
        super();
        this.activity = loginActivity;
        this.loginType = type;
    }

    @Override
    public void onStart() {
        activity.showLoadingView(R.string.sbaccount_login_loading);
        activity.dismissWindowPopMenu();
    }

    @Override
    public void onFinish() {
        activity.hideLoadingView();
    }

    @Override
    public void onSuccess(LoginResult result) {
        handleSuccess(result);
    }

    /**
     * Builds the history entry from the activity's current login mode and the name still in the
     * user-name field, not from the result. It then passes the entry to handleLoginSuccess with
     * the "denglu" tag and logs a statistic event.
     */
    public void handleSuccess(LoginResult result) {
        BoxAccountLoginHistory.LoginHistory loginHistory = new BoxAccountLoginHistory.LoginHistory();
        loginHistory.setLastLoginMode(activity.mLoginMode);
        loginHistory.setLoginName(activity.mUserNameView.getText());
        activity.handleLoginSuccess(loginHistory, "denglu");
        StatisticsHelper.onEvent(activity.getApplicationContext(), "016617");
    }

    @Override
    public void onLoginTypeConflict(LoginResult result) {
        activity.handleLoginTypeConflict();
    }

    @Override
    public void onProxyActionRequired(LoginResult result) {
        // A null result has no action to open, so a generic failure toast is shown instead.
        if (result != null) {
            activity.startProxyAction(result.action.actionTitle, result.action.actionUrl);
        } else {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.login_fail_text).show(true);
        }
    }

    @Override
    public void onCaptchaRequired(LoginResult result) {
        handleCaptchaRequired(result);
    }

    public void handleCaptchaRequired(LoginResult result) {
        // The result is not used; the captcha is requested for the stored loginType with the
        // constant 1.
        activity.showCaptcha(loginType, 1);
    }

    @Override
    public void onFailure(LoginResult result) {
        handleFailure(result);
    }

    /**
     * A null result is ignored without any message. Otherwise the server message is always
     * toasted, and result code 12 also triggers the activity's handleFailureCode.
     */
    public void handleFailure(LoginResult result) {
        if (result != null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), result.getResultMsg()).show(true);
            if (result.getResultCode() == 12) {
                activity.handleFailureCode();
            }
        }
    }
}
