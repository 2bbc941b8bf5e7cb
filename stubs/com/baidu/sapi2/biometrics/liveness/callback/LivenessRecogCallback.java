// Stand-in for the passport (sapi) sign-in SDK's liveness check callback. Callers override
// either the general or the liveness form of each result method; the general one hands on to the
// liveness one.
package com.baidu.sapi2.biometrics.liveness.callback;

import com.baidu.sapi2.biometrics.base.result.SapiBiometricResult;
import com.baidu.sapi2.biometrics.liveness.result.LivenessRecogResult;

public abstract class LivenessRecogCallback {
    public void onSuccess(SapiBiometricResult result) {
        onSuccess((LivenessRecogResult) result);
    }

    public void onFailure(SapiBiometricResult result) {
        onFailure((LivenessRecogResult) result);
    }

    public void onSuccess(LivenessRecogResult result) {
    }

    public void onFailure(LivenessRecogResult result) {
    }
}
