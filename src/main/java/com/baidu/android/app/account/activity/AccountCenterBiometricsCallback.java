/*
 * Bridges biometric identification requests from the account center web view to the activity. Each
 * overload first stores the result holder on the activity, so that later liveness or token
 * callbacks can write the identify token into it. It then starts the flow that matches the
 * arguments it was given.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.SapiWebView;
import com.baidu.sapi2.biometrics.liveness.utils.enums.LivenessRecogType;

public class AccountCenterBiometricsCallback implements SapiWebView.BiometricsIdentifyCallback {

    public final AccountCenterActivity activity;

    public AccountCenterBiometricsCallback(AccountCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBiometricsIdentify(int mode, int requestId, String authToken,
            SapiWebView.BiometricsIdentifyResult result) {
        AccountCenterActivity.setBiometricsIdentifyResult(activity, result);
        // Hands the mode and request id to the activity, which picks the identification route; the
        // auth token is not passed on here.
        AccountCenterActivity.startBiometricsIdentify(activity, mode, requestId);
    }

    @Override
    public void onBiometricsIdentify(int mode, int requestId, String authToken, String extra,
            SapiWebView.BiometricsIdentifyResult result) {
        AccountCenterActivity.setBiometricsIdentifyResult(activity, result);
        // Liveness check keyed by the auth token. The name and card number slots get empty strings
        // and the stoken slot is null.
        AccountCenterActivity.startLivenessRecognize(activity, LivenessRecogType.RECOG_TYPE_AUTHTOKEN, requestId, "", "", null, authToken);
    }

    @Override
    public void onBiometricsIdentify(int mode, int requestId, String name, String cardNum,
            String phone, SapiWebView.BiometricsIdentifyResult result) {
        AccountCenterActivity.setBiometricsIdentifyResult(activity, result);
        // Liveness check against certificate info, using the name and card number supplied by the
        // page; both token slots are null.
        AccountCenterActivity.startLivenessRecognize(activity, LivenessRecogType.RECOG_TYPE_CERTINFO, requestId, name, cardNum, null, null);
    }

}
