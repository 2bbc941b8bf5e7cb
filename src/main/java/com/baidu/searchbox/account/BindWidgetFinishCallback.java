/*
 * When the SAPI web view reports that its flow has finished, marks the bind-widget screen's result
 * as RESULT_OK before closing it, so the caller sees success.
 */
package com.baidu.searchbox.account;

import android.app.Activity;

import com.baidu.sapi2.SapiWebView;

public class BindWidgetFinishCallback implements SapiWebView.OnFinishCallback {
    public final BindWidgetActivity activity;

    public BindWidgetFinishCallback(BindWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
