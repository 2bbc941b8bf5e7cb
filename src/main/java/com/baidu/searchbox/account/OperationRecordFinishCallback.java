/*
 * When the SAPI web view finishes, closes the operation-record screen without calling setResult,
 * unlike the other finish callbacks here.
 */
package com.baidu.searchbox.account;

import com.baidu.sapi2.SapiWebView;

public class OperationRecordFinishCallback implements SapiWebView.OnFinishCallback {
    public final OperationRecordActivity activity;

    public OperationRecordFinishCallback(OperationRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
