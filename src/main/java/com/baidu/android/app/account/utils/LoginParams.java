package com.baidu.android.app.account.utils;

import com.baidu.android.app.account.UserxHelper;

/**
 * What a login request asks for: where it comes from and how the login page opens.
 */
public class LoginParams {

    public UserxHelper.UserAccountActionItem mLoginSrc;

    /** 0 account and password, 1 SMS code. */
    public int mLoginMode;

    public boolean mNeedUserSettingForLogin = true;

    public boolean mThirdLogin = true;

    public boolean mVoiceLogin;

    public String mOauthParam;

    /** 10 slides in from the right; any other value slides up from the bottom. */
    public int mLoginPageAnim;

    public static class Builder {
        private final LoginParams mParams = new LoginParams();

        public Builder setLoginSrc(UserxHelper.UserAccountActionItem loginSrc) {
            mParams.mLoginSrc = loginSrc;
            return this;
        }

        public Builder setLoginMode(int loginMode) {
            mParams.mLoginMode = loginMode;
            return this;
        }

        public Builder setNeedUserSettingForLogin(boolean need) {
            mParams.mNeedUserSettingForLogin = need;
            return this;
        }

        public Builder setThirdLogin(boolean thirdLogin) {
            mParams.mThirdLogin = thirdLogin;
            return this;
        }

        public Builder setVoiceLogin(boolean voiceLogin) {
            mParams.mVoiceLogin = voiceLogin;
            return this;
        }

        public Builder setOauthParam(String oauthParam) {
            mParams.mOauthParam = oauthParam;
            return this;
        }

        public LoginParams build() {
            return mParams;
        }
    }
}
