/*
 * Handles each broadcast whose action is the boot-completed action. It first records the boot with
 * DeviceCapability. It then initialises the robot plugin through PluginLauncher, but only when the
 * plugin cache reports an install version for that package. Broadcasts with any other action are
 * ignored.
 */
package com.baidu.searchbox.fastsearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.base.db.PluginCache;
import com.baidu.searchbox.plugins.helper.PluginLauncher;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.titan.runtime.Interceptable;

public class FastSearchBootReceiver extends BroadcastReceiver {
    /**
     * Follows the app-wide debug switch, and here it only decides whether the boot log line is
     * written.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Static hook that onReceive checks first; when it is set and its call returns non-null, the
     * receiver does nothing else.
     */
    public static Interceptable $ic;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(9618, this, context, intent) == null) {
            // TextUtils.equals accepts a null action, so an intent without an action is simply
            // ignored.
            if (TextUtils.equals("android.intent.action.BOOT_COMPLETED", intent.getAction())) {
                DeviceCapability.onDeviceBoot(context);
                if (DEBUG) {
                    Log.d("FastSearchBootReceiver", "Active Xiaodu Service From Device Boot");
                }
                // Zero counts as installed here; only a negative install version skips the plugin
                // init.
                if (PluginCache.getInstance("com.baidu.robot").getInstallVersion(AppContextHolder.getAppContext()) >= 0) {
                    PluginLauncher.initRobotPlugin();
                }
            }
        }
    }
}
