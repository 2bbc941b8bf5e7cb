// Stand-in for the passport (sapi) sign-in SDK's BiometricType.
package com.baidu.sapi2.utils.enums;

public enum BiometricType {
    LIVENESS_RECOG
}
