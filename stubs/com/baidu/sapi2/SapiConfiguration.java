// Stand-in for the passport (sapi) sign-in SDK's SapiConfiguration: the settings the app gives the SDK at init.
package com.baidu.sapi2;

import android.content.Context;

import com.baidu.sapi2.utils.enums.BiometricType;
import com.baidu.sapi2.utils.enums.Domain;
import com.baidu.sapi2.utils.enums.Switch;

/**
 * This stub keeps only the context, environment and sign key, and drops every other builder
 * setting, while the SDK stores them.
 */
public class SapiConfiguration {

    public Domain environment = Domain.DOMAIN_ONLINE;

    public String presetPhoneNumber;
    public boolean forbidPresetPhoneNumber;
    public String appSignKey;
    public Context context;

    public static class SmsLoginConfig {
        /**
         * The four switches are ignored in this stub.
         */
        public SmsLoginConfig(Switch first, Switch second, Switch third, Switch fourth) {
        }
    }

    public static class Builder {
        private final SapiConfiguration configuration = new SapiConfiguration();

        public Builder(Context context) {
            configuration.context = context;
        }

        /**
         * The tpl and appId are dropped here; the SDK keeps them.
         */
        public Builder setProductLineInfo(String tpl, String appId, String appSignKey) {
            configuration.appSignKey = appSignKey;
            return this;
        }

        public Builder setRuntimeEnvironment(Domain domain) {
            configuration.environment = domain;
            return this;
        }

        public Builder biometricTypeSupport(BiometricType... types) {
            return this;
        }

        public Builder wxAppID(String wxAppId) {
            return this;
        }

        public Builder syncCacheOnInit(boolean sync) {
            return this;
        }

        public Builder sofireSdkConfig(String appKey, String secKey, int hostId) {
            return this;
        }

        public Builder smsLoginConfig(SmsLoginConfig config) {
            return this;
        }

        public Builder skin(String skinUrl) {
            return this;
        }

        public Builder fastRegTitleText(String text) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SapiConfiguration build() {
            return configuration;
        }
    }
}
