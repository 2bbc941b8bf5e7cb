/*
 * DeviceStatus reads device facts as ints for AiFeatureManager's phone-status keys: a fixed system
 * type, the platform SDK level, whether the battery is charging, and the plug source. Both battery
 * methods register a null receiver for ACTION_BATTERY_CHANGED, which returns the last sticky
 * battery intent without keeping a receiver registered, and read one extra from it. Every method
 * first offers the call to the static $ic hook and uses the hook's int result if it answers
 * non-null.
 */
package com.baidu.searchbox.collector;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class DeviceStatus {
    public static Interceptable $ic;

    public static int getSystemType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42333, null);
            if (result != null) {
                return result.intValue;
            }
        }
        // Without the hook this is always the constant 1.
        return 1;
    }

    public static int getSystemVersion() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42335, null);
            if (result != null) {
                return result.intValue;
            }
        }
        // The platform API level, for example 30 on Android 11.
        return Build.VERSION.SDK_INT;
    }

    public static int isBatteryCharging() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42334, null);
            if (result != null) {
                return result.intValue;
            }
        }
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Context context = AppContextHolder.getAppContext();
        // Because the battery broadcast is sticky, a null receiver is enough to get its current
        // intent.
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // Returns 1 for BATTERY_STATUS_CHARGING or BATTERY_STATUS_FULL. Any other status, or a
        // missing extra (-1), gives 0.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        return isCharging ? 1 : 0;
    }

    public static int getBatteryPlugged() { //默认无连接
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(42332, null);
            if (result != null) {
                return result.intValue;
            }
        }
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Context context = AppContextHolder.getAppContext();
        Intent batteryStatus = context.registerReceiver(null, ifilter);
        // 0 means not plugged in or extra missing; otherwise a BATTERY_PLUGGED_* value such as AC
        // (1) or USB (2).
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
    }
}
