package com.baidu.searchbox.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

/**
 * Whether the manifest enables a component of the app (whatever it is switched to now).
 */
public final class ComponentUtils {
    private ComponentUtils() {
    }

    public static boolean isComponentEnabledByDefault(Context context, ComponentName component) {
        PackageManager pm = context.getPackageManager();
        int flags = PackageManager.MATCH_DISABLED_COMPONENTS;
        ComponentInfo info = null;
        try {
            info = pm.getReceiverInfo(component, flags);
        } catch (PackageManager.NameNotFoundException e) {
            try {
                info = pm.getServiceInfo(component, flags);
            } catch (PackageManager.NameNotFoundException e2) {
                try {
                    info = pm.getActivityInfo(component, flags);
                } catch (PackageManager.NameNotFoundException e3) {
                    return false;
                }
            }
        }
        return info.enabled;
    }
}
