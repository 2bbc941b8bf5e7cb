/*
 * Reports whether a plugin package's download info is marked as preloaded, looking the info up
 * through PluginControl once per package name and caching it in a static map.
 */
package com.baidu.searchbox.plugins.utils;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.PluginControl;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;

import java.util.HashMap;

public final class PluginRealtimeChecker {

    public final static boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    public static HashMap<String, PluginDownloadInfo> kernelInfoCache = new HashMap<>();

    public static boolean isRealtimeUpload(String pkgName) {
        // A null or empty name returns false without touching the cache or PluginControl.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        PluginDownloadInfo downloadInfo = null;
        // The check uses containsKey, not a null test, so a null lookup result is cached too. That
        // package then keeps returning false without being looked up again.
        if (!kernelInfoCache.containsKey(pkgName)) {
            downloadInfo = PluginControl.getInstance(AppContextHolder.getAppContext()).getPluginInfo(pkgName);
            kernelInfoCache.put(pkgName, downloadInfo);
        } else {
            downloadInfo = kernelInfoCache.get(pkgName);
        }
        if (downloadInfo != null) {
            if (DEBUG) {
                Log.d("PluginStatisticUtils", "isPluginRealtimeUpload: packageName=" + pkgName + ", isRealtimeUpload=" + downloadInfo.isPreloaded());
            }
            return downloadInfo.isPreloaded();
        } else {
            return false;
        }
    }
}
