/*
 * Builds a LogoutParams by filling one instance that the builder creates up front. build returns
 * that same instance, so a setter called after build still changes the object already returned.
 */
package com.baidu.android.app.account.utils;

import com.baidu.android.app.account.UserxHelper;

/**
 * What a logout request tells: where it comes from.
 */
public class LogoutParams {

    public UserxHelper.UserAccountActionItem mLogoutSrc;

    public static class Builder {
        private final LogoutParams mParams = new LogoutParams();

        public Builder setLogoutSrc(UserxHelper.UserAccountActionItem logoutSrc) {
            mParams.mLogoutSrc = logoutSrc;
            return this;
        }

        public LogoutParams build() {
            return mParams;
        }
    }
}
