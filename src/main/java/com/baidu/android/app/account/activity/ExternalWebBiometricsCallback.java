/*
 * Turns the web view's three biometric identification requests into calls on the external web
 * activity. Each overload first stores the result callback on the activity and then starts a
 * recognition flow. The first overload starts it by business code, the second by auth token, and
 * the third by certificate name and number.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.biometrics.liveness.utils.enums.LivenessRecogType;

public class ExternalWebBiometricsCallback implements SapiWebView.BiometricsIdentifyCallback {
    public final LoadExternalWebViewActivity activity;

    public ExternalWebBiometricsCallback(LoadExternalWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBiometricsIdentify(int bizCode, int recogType, String info, SapiWebView.BiometricsIdentifyResult
            biometricsIdentifyResult) {
        // The result callback is stored before the flow is started, so it is already in place when
        // the started flow runs.
        LoadExternalWebViewActivity.setBiometricsIdentifyResult(activity, biometricsIdentifyResult);
        LoadExternalWebViewActivity.startBiometricsIdentify(activity, bizCode, recogType, info);
    }

    @Override
    public void onBiometricsIdentify(int bizCode, int recogType, String authToken, String
            extraInfo, SapiWebView.BiometricsIdentifyResult biometricsIdentifyResult) {
        LoadExternalWebViewActivity.setBiometricsIdentifyResult(activity, biometricsIdentifyResult);
        // The certificate fields and the third slot are null on the token path; only the auth
        // token and extra info are passed on.
        LoadExternalWebViewActivity.startLivenessRecognize(activity, LivenessRecogType.RECOG_TYPE_AUTHTOKEN, recogType,
                null, null, null, authToken, extraInfo);
    }

    @Override
    public void onBiometricsIdentify(int recogType, int bizCode, String certName, String
            certNumber, String extraInfo, SapiWebView.BiometricsIdentifyResult biometricsIdentifyResult) {
        LoadExternalWebViewActivity.setBiometricsIdentifyResult(activity, biometricsIdentifyResult);
        // On the certificate path the token slots are null instead; the certificate name, number
        // and extra info are passed on.
        LoadExternalWebViewActivity.startLivenessRecognize(activity, LivenessRecogType.RECOG_TYPE_CERTINFO, bizCode,
                certName, certNumber, null, null, extraInfo);
    }

}
