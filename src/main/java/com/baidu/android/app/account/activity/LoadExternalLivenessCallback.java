/*
 * Sends a liveness recognition result back to the external web view as its identify token,
 * serialised with toJSONObject.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.biometrics.liveness.callback.LivenessRecogCallback;
import com.baidu.sapi2.biometrics.liveness.result.LivenessRecogResult;

public class LoadExternalLivenessCallback extends LivenessRecogCallback {
    public final LoadExternalWebViewActivity activity;

    public LoadExternalLivenessCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LivenessRecogResult livenessRecogResult) {
        // Success and failure are handled alike, so the page must read the outcome from the JSON
        // itself.
        if (LoadExternalWebViewActivity.getSapiWebView(activity) != null) {
            LoadExternalWebViewActivity.getSapiWebView(activity).setIdentifyToken(livenessRecogResult.toJSONObject().toString());
        }
    }

    @Override
    public void onFailure(LivenessRecogResult livenessRecogResult) {
        // Nothing is sent when the activity has no SapiWebView at that moment.
        if (LoadExternalWebViewActivity.getSapiWebView(activity) != null) {
            LoadExternalWebViewActivity.getSapiWebView(activity).setIdentifyToken(livenessRecogResult.toJSONObject().toString());
        }
    }
}
