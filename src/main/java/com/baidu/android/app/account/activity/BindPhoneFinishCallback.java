/*
 * Ends BindPhoneActivity with a success result when SapiWebView reports the phone binding flow has
 * finished.
 */
package com.baidu.android.app.account.activity;

import android.app.Activity;

import com.baidu.sapi2.SapiWebView;

/**
 * Sets RESULT_OK and finishes BindPhoneActivity when SapiWebView finishes.
 */
public class BindPhoneFinishCallback implements SapiWebView.OnFinishCallback {

    /**
     * BindPhoneActivity
     */
    public final BindPhoneActivity bindPhoneActivity;

    public BindPhoneFinishCallback(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onFinish() {
        // The result has to be set before finish, because finish is when it is handed back; the
        // caller gets RESULT_OK with no data Intent.
        bindPhoneActivity.setResult(Activity.RESULT_OK);
        bindPhoneActivity.finish();
    }
}
