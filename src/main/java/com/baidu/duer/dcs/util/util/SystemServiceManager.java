/*
 * Returns the application Context held by AppContextHolder; CommonUtil checks the result for null.
 */
package com.baidu.duer.dcs.util.util;

import android.content.Context;

import com.baidu.searchbox.AppContextHolder;

/**
 * SDK 取应用 Context 的入口
 */
public class SystemServiceManager {
    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }
}
