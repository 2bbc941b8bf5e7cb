/*
 * Reports whether any enabled notification listener belongs to this app, by scanning the secure
 * setting that lists them; a null context or an empty setting gives false.
 */
package com.baidu.searchbox.lockscreen.util;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class NotificationListenerUtil {
    public static Interceptable $ic;

    public static boolean isNotificationListenerEnabled(Context context) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(29504, null, context)) != null) {
            return invokeL.booleanValue;
        }
        if (context == null) {
            return false;
        }
        String packageName = context.getPackageName();
        String string = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(string)) {
            // The setting holds flattened component names joined by colons. For example,
            // "com.a/.Svc:com.b/.Lsn" checked from package com.b returns true at the second entry.
            String[] listeners = string.split(":");
            for (int i = 0; i < listeners.length; i++) {
                ComponentName componentName = ComponentName.unflattenFromString(listeners[i]);
                // Entries that do not unflatten give null and are skipped. Only the package part
                // is compared, so any listener component of this package counts.
                if (componentName != null && TextUtils.equals(packageName, componentName.getPackageName())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
