/*
 * Closes the quick share login screen when the web view reports that it has finished, by calling
 * finish on the stored activity.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class QuickShareFinishCallback implements SapiWebView.OnFinishCallback {
    public final QuickShareLoginActivity quickShareActivity;

    public QuickShareFinishCallback(QuickShareLoginActivity quickShareActivity) {
        this.quickShareActivity = quickShareActivity;
    }

    @Override
    public void onFinish() {
        quickShareActivity.finish();
    }
}
