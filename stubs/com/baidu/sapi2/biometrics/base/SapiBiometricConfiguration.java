// Stand-in for the passport (sapi) sign-in SDK's biometric settings.
package com.baidu.sapi2.biometrics.base;

import android.app.Application;

/**
 * This stub drops every setting, and build returns an empty configuration.
 */
public class SapiBiometricConfiguration {
    public static class Builder {
        public Builder(Application application) {
        }

        public Builder setProductLineInfo(String appId, String tpl, String appSignKey) {
            return this;
        }

        public Builder setFaceSDKApiKey(String apiKey) {
            return this;
        }

        public Builder setRuntimeEnvironment(String environment) {
            return this;
        }

        public SapiBiometricConfiguration build() {
            return new SapiBiometricConfiguration();
        }
    }
}
