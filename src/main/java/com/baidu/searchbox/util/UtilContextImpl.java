package com.baidu.searchbox.util;

import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * What the utilities need from the app: its context.
 */
public class UtilContextImpl {
    public Context getAppContext() {
        return AppRuntime.getAppContext();
    }
}
