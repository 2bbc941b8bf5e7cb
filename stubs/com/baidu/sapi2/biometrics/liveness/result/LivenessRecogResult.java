// Stand-in for the passport (sapi) sign-in SDK's liveness check result.
package com.baidu.sapi2.biometrics.liveness.result;

import com.baidu.sapi2.biometrics.base.result.SapiBiometricResult;

public class LivenessRecogResult extends SapiBiometricResult {
}
