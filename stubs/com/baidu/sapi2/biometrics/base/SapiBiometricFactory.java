// Stand-in for the passport (sapi) sign-in SDK's biometrics factory (face liveness check).
package com.baidu.sapi2.biometrics.base;

public final class SapiBiometricFactory {
    private static final SapiBiometricFactory DEFAULT = new SapiBiometricFactory();

    public static SapiBiometricFactory getDefaultFactory() {
        return DEFAULT;
    }

    public SapiBiometric getBiometric(int type) {
        return new SapiBiometric();
    }
}
