/*
 * Maps the external web view's authorization outcome to an activity result: success returns
 * RESULT_OK, any failure returns RESULT_CANCELED, and both close the activity.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

/**
 * The authorization listener of the external web view activity.
 *
 */
public class LoadExternalAuthorizationListener extends AuthorizationListener {
    public final LoadExternalWebViewActivity activity;

    public LoadExternalAuthorizationListener(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailed(int errCode, String errMsg) {
        // errCode and errMsg are dropped, so the caller learns only that authorization failed, not
        // why.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
