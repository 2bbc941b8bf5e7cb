// Stand-in for the passport (sapi) sign-in SDK's liveness check kinds.
package com.baidu.sapi2.biometrics.liveness.utils.enums;

public enum LivenessRecogType {
    RECOG_TYPE_BDUSS, RECOG_TYPE_CERTINFO, RECOG_TYPE_AUTHTOKEN
}
