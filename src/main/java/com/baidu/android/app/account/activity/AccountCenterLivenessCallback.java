/*
 * Receives the outcome of a liveness recognition and writes it, as a JSON string, into the
 * identify result held by the account center activity. Success and failure are handled the same
 * way. Both casts assume the library passes a LivenessRecogResult.
 */
package com.baidu.android.app.account.activity;

import com.baidu.sapi2.biometrics.base.result.SapiBiometricResult;
import com.baidu.sapi2.biometrics.liveness.callback.LivenessRecogCallback;
import com.baidu.sapi2.biometrics.liveness.result.LivenessRecogResult;

public class AccountCenterLivenessCallback extends LivenessRecogCallback {

    public final AccountCenterActivity activity;

    public AccountCenterLivenessCallback(AccountCenterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(SapiBiometricResult result) {
        saveLivenessFailure((LivenessRecogResult) result);
    }

    @Override
    public void onSuccess(SapiBiometricResult result) {
        saveLivenessResult((LivenessRecogResult) result);
    }

    public void saveLivenessResult(LivenessRecogResult result) {
        // If the biometrics callback did not store an identify result beforehand, the outcome is
        // dropped.
        if (AccountCenterActivity.getBiometricsIdentifyResult(activity) != null) {
            AccountCenterActivity.getBiometricsIdentifyResult(activity).setIdentifyToken(result.toJSONObject().toString());
        }
    }

    public void saveLivenessFailure(LivenessRecogResult result) {
        if (AccountCenterActivity.getBiometricsIdentifyResult(activity) != null) {
            AccountCenterActivity.getBiometricsIdentifyResult(activity).setIdentifyToken(result.toJSONObject().toString());
        }
    }

}
