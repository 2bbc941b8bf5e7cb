/*
 * Checks whether a plugin is installed and forwards a URL to it through PluginInvoker. Both
 * methods go through the $ic hook first, and run their own body only when the hook is unset or
 * returns null.
 */
package com.baidu.searchbox.plugins.helper;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugin.api.PluginInvoker;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class ZhidaPluginHelper {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public static boolean isZhidaPluginInstalled() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(35690, null)) == null) {
            long version = PluginCache.getInstance("com.baidu.zhida").getInstallVersion(AppContextHolder.getAppContext());
            // A negative install version from PluginCache means not installed; 0 and above count
            // as installed.
            return version >= 0;
        }
        return invokeV.booleanValue;
    }

    public static void invokeLightApp(String url) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(35691, null, url) == null) {
            if (DEBUG) {
                Log.d("UIXPluginHelper", "invokeLightApp =>");
                Log.d("UIXPluginHelper", "url:" + url);
            }
            // A null or empty URL is dropped without invoking the plugin or reporting anything to
            // the caller.
            if (!TextUtils.isEmpty(url)) {
                // The URL itself is the payload string, and no callback or listeners are passed,
                // so the caller gets no result back.
                PluginInvoker.invokePlugin(AppContextHolder.getAppContext(), "com.baidu.zhida", "url_invoke", "searchbox:", url, null, null, null, 0, null);
            }
        }
    }
}
