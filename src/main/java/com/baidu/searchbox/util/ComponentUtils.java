package com.baidu.searchbox.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

/**
 * Whether a component of the app is switched on now or by its manifest, and switching it.
 */
public final class ComponentUtils {
    /** The kinds of component a call looks at. */
    public enum ComponentType {
        ALL
    }

    private ComponentUtils() {
    }

    /** True only when the component was switched on at run time (not left to its manifest). */
    public static boolean isComponentEnabled(Context context, ComponentType type, ComponentName component) {
        return context.getPackageManager().getComponentEnabledSetting(component)
                == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    public static void setComponentEnabled(Context context, ComponentType type, ComponentName component,
            boolean enabled) {
        context.getPackageManager().setComponentEnabledSetting(component, enabled
                ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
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
