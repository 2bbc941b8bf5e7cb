/*
 * Reads the Android release, brand and model from Build, and the app's versionName from the
 * package manager.
 */
package com.baidu.duer.dcs.util.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 设备和应用的版本信息, 用于统计
 */
public class DeviceUtil {
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * @return 应用的 versionName, 取不到时为 ""
     */
    public static String getVersionName(Context context) {
        // Any RuntimeException, including a NullPointerException from a null context, yields ""
        // just like an unknown package, so callers never get null.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
