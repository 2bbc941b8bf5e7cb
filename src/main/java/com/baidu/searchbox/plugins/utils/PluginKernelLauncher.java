/*
 * Process-wide launcher that opens PluginActivity in its kernel-downloading mode for a given
 * plugin id. The single instance holds the application context obtained from whichever context
 * first called getInstance.
 */
package com.baidu.searchbox.plugins.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.plugins.PluginActivity;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class PluginKernelLauncher {
    public static Interceptable $ic;
    public static final boolean DEBUG;
    public static PluginKernelLauncher instance;
    /**
     * Application context rather than the caller's context, so the singleton does not hold on to
     * an activity.
     */
    public Context mAppContext;

    private PluginKernelLauncher(Context context) {
        this.mAppContext = context.getApplicationContext();
    }

    static {
        boolean z = true;
        if (!AppContextHolder.GLOBAL_DEBUG) {
            z = false;
        }
        DEBUG = z;
    }

    /**
     * The context matters only on the first call, which creates the instance; later calls return
     * the same object whatever context they pass.
     */
    public static PluginKernelLauncher getInstance(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(36177, null, context);
            if (invokeL != null) {
                return (PluginKernelLauncher) invokeL.objValue;
            }
        }
        synchronized (PluginKernelLauncher.class) {
            if (instance == null) {
                instance = new PluginKernelLauncher(context);
            }
        }
        return instance;
    }

    /**
     * Does nothing for a null or empty plugin id. The activity is started from the caller's
     * context, not the stored application context.
     */
    public void startKernelDownload(Context context, String plugId) {
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeLL(36176, this, context, plugId) == null) && !TextUtils.isEmpty(plugId)) {
            Intent intent = new Intent(context, PluginActivity.class);
            // This flag, together with the plugin name extra, tells PluginActivity which plugin's
            // kernel to download.
            intent.putExtra("plugin_kernel_name", plugId);
            intent.putExtra("plugin_kernel_downloading", true);
            Utility.startActivitySafely(context, intent);
        }
    }
}
