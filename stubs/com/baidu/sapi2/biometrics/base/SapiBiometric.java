// Stand-in for the passport (sapi) sign-in SDK's biometric operation (face liveness check). There is no camera
// engine nor passport server here: every operation fails.
package com.baidu.sapi2.biometrics.base;

import android.content.Context;

import com.baidu.sapi2.biometrics.base.result.SapiBiometricResult;
import com.baidu.sapi2.biometrics.liveness.SapiLivenessOperation;
import com.baidu.sapi2.biometrics.liveness.callback.LivenessRecogCallback;
import com.baidu.sapi2.biometrics.liveness.dto.LivenessRecogDTO;
import com.baidu.sapi2.biometrics.liveness.result.LivenessRecogResult;

public class SapiBiometric {
    public void config(SapiBiometricConfiguration configuration) {
    }

    public void execute(SapiLivenessOperation operation, LivenessRecogCallback callback, LivenessRecogDTO dto,
                        Context context) {
        if (callback != null) {
            LivenessRecogResult result = new LivenessRecogResult();
            result.setResultCode(SapiBiometricResult.ERROR_CODE_UNAVAILABLE);
            callback.onFailure((SapiBiometricResult) result);
        }
    }
}
