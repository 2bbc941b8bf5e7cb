/*
 * Checks whether a package is installed by asking the PackageManager for its package info.
 */
package com.baidu.searchbox.feed.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断应用是否安装
 */

public class AppInstallUtils {
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context != null) {
            try {
                if (context.getPackageManager() != null) {
                    // getPackageInfo throws when the package is absent, so reaching the return
                    // means installed; a null context or PackageManager also gives false.
                    context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
