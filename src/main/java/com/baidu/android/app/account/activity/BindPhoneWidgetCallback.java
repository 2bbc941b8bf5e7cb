/*
 * Handles the SapiWebView case where the phone number already exists: it stores the number as the
 * preset phone number in the shared SAPI configuration, then returns the number to
 * BindPhoneActivity's caller and closes the activity.
 */
package com.baidu.android.app.account.activity;

import android.content.Intent;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.sapi2.SapiWebView;

/**
 * Stores the existing phone number and returns it to the caller of BindPhoneActivity.
 */
public class BindPhoneWidgetCallback implements SapiWebView.BindWidgetCallback {
    /**
     * BindPhoneActivity
     */
    public final BindPhoneActivity bindPhoneActivity;

    public BindPhoneWidgetCallback(BindPhoneActivity activity) {
        bindPhoneActivity = activity;
    }

    @Override
    public void onPhoneNumberExist(String phone) {
        // The configuration comes from the SapiAccountManager singleton, so this value is shared
        // with everything else that reads that configuration.
        SapiAccountManager.getInstance().getSapiConfiguration().presetPhoneNumber = phone;
        Intent intent = new Intent();
        intent.putExtra("mUserPhone", phone);
        // Code 300 differs from the RESULT_OK sent by BindPhoneFinishCallback, so the caller can
        // tell this outcome apart and read the number from the mUserPhone extra.
        bindPhoneActivity.setResult(300, intent);
        bindPhoneActivity.finish();
    }
}
