/*
 * Reads the app's version: the code and four-dot name come straight from Utility, while
 * getVersionName looks up the package info itself.
 */
package com.baidu.searchbox.util;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The app's version code and name.
 */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    public static int getVersionCode(Context context) {
        return Utility.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : Utility.getPacakgeInfo(context, context.getPackageName());
        // A null context, missing package info or null versionName each give an empty string,
        // never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String readFourDotVersionName() {
        return Utility.readFourDotVersionName();
    }
}
