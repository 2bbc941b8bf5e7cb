/*
 * Lets the SAPI web view on the operation-record screen route each of its back presses to the
 * OperationRecordActivity it was built with.
 */
package com.baidu.searchbox.account;

import com.baidu.sapi2.SapiWebView;

/**
 * Sends the web view's back action to OperationRecordActivity.goBack.
 */
public class OperationRecordBackCallback implements SapiWebView.OnBackCallback {

    public final OperationRecordActivity activity;

    public OperationRecordBackCallback(OperationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack() {
        activity.goBack();
    }
}
