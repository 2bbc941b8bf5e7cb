package com.baidu.android.app.account.activity;

import com.baidu.sapi2.callback.SSOConfirmCallback;
import com.baidu.sapi2.result.SSOConfirmResult;
import com.baidu.sapi2.result.SapiResult;

/**
 * SSO confirm callback for AccountWebSSOLoginActivity.
 */
public class SSOLoginConfirmCallback extends SSOConfirmCallback {
    /**
     * The owning SSO login activity.
     */
    public final AccountWebSSOLoginActivity ssoLoginActivity;
    
    public SSOLoginConfirmCallback(AccountWebSSOLoginActivity activity) {
        ssoLoginActivity = activity;
    }

    @Override
    public void onFailure(SapiResult result) {
        // Both outcomes are cast to SSOConfirmResult and handed to the typed hooks below, which
        // are empty, so neither success nor failure changes the owning activity.
        handleFailure((SSOConfirmResult) result);

    }

    @Override
    public void onSuccess(SapiResult result) {
        handleSuccess((SSOConfirmResult) result);

    }

    public void handleSuccess(SSOConfirmResult result) {
        // Nothing to do.
    }

    @Override
    public void onStart() {
        // Nothing to do.
    }

    @Override
    public void onFinish() {
        // Nothing to do.
    }

    public void handleFailure(SSOConfirmResult result) {
        // Nothing to do.
    }
}
