package com.baidu.searchbox.common.runtime;

import android.app.Application;
import android.content.Context;

import com.baidu.searchbox.AppContextHolder;

/**
 * The process-wide application and its context, as AppContextHolder holds them.
 */
public final class AppRuntime {
    private AppRuntime() {
    }

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static Application getApplication() {
        return AppContextHolder.getApplication();
    }
}
