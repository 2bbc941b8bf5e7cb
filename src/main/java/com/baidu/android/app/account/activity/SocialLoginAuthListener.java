/*
 * Handles the outcome of a social-login authorization for SocialLoginActivity. On success, it asks
 * the account service for user info with the current session's bduss, passing a UserInfoCallback
 * built around this listener. On failure, it returns the error number and message as the activity
 * result and closes the activity.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;

import com.baidu.android.common.logging.Log;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.shell.listener.AuthorizationListener;
import com.baidu.titan.runtime.Interceptable;

public class SocialLoginAuthListener extends AuthorizationListener {
    // Runtime patch hook; a non-null result from it skips the method body.
    public static Interceptable $ic;
    /**
     * Activity that receives the failure result and is finished; it is also reachable from the
     * callback through this listener.
     */
    public final SocialLoginActivity activity;

    public SocialLoginAuthListener(SocialLoginActivity socialLoginActivity) {
        this.activity = socialLoginActivity;
    }

    @Override // com.baidu.sapi2.shell.listener.AuthorizationListener
    public void onSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20787, this) != null) {
            return;
        }
        if (SocialLoginActivity.DEBUG) {
            Log.i("SocialLoginActivity", "SapiWebView AuthorizationListener onSuccess");
        }
        // The bduss is read from the session at the moment of success, after authorization has
        // completed.
        SapiAccountManager.getInstance().getAccountService().getUserInfo(new UserInfoCallback(this), SapiAccountManager.getInstance().getSession().bduss);
    }

    @Override // com.baidu.sapi2.shell.listener.AuthorizationListener
    public void onFailed(int i, String str) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeIL(20786, this, i, str) != null) {
            return;
        }
        if (SocialLoginActivity.DEBUG) {
            Log.i("SocialLoginActivity", "SapiWebView AuthorizatioListener onFailed errorNo:" + i + ",errorMsg:" + str);
        }
        Intent intent = new Intent();
        intent.putExtra("result_code", i);
        intent.putExtra("result_msg", str);
        // Result code 0 is RESULT_CANCELED, so the caller sees a cancel carrying the failure
        // details in its extras.
        this.activity.setResult(0, intent);
        this.activity.finish();
    }
}
