/*
 * Finishes the external web activity when the web view signals that it is done, using the activity
 * given to the constructor.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;

public class ExternalWebFinishCallback implements SapiWebView.OnFinishCallback {
    public final LoadExternalWebViewActivity activity;

    public ExternalWebFinishCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.finish();
    }
}
