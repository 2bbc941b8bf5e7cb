package com.facebook.react;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;

/**
 * Process-wide values of the React Native module: the debug switch, the application context and
 * the host app's context (null until initRNRuntime, which AppInitializer calls at start).
 */
public class RNRuntime {
    public static final boolean GLOBAL_DEBUG = AppConfig.isDebug();

    private static IRNContext sRNContext;

    public static void initRNRuntime(IRNContext context) {
        sRNContext = context;
    }

    public static IRNContext getRNContext() {
        return sRNContext;
    }

    public static Context getAppContext() {
        return AppRuntime.getAppContext();
    }
}
