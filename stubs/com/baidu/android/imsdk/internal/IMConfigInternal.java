/* Stand-in for the IM SDK's (not served) configuration: no user is signed in, so the config holds no BDUSS. */
package com.baidu.android.imsdk.internal;

import android.content.Context;

public class IMConfigInternal {
    private static final IMConfigInternal INSTANCE = new IMConfigInternal();
    private final IMConfig mConfig = new IMConfig();

    public static IMConfigInternal getInstance() {
        return INSTANCE;
    }

    public IMConfig getIMConfig(Context context) {
        return mConfig;
    }

    /** The SDK's settings of the signed-in user. */
    public static class IMConfig {
        public String getBduss(Context context) {
            return "";
        }
    }
}
