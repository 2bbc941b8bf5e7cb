package com.baidu.searchbox.common.util;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * System properties, and the MIUI version of Xiaomi's system ("V8" and the like).
 */
public final class SystemPropertyUtils {
    private SystemPropertyUtils() {
    }

    /** The system property's value, or null when it is not set or cannot be read. */
    public static String getSystemProperty(String key) {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            String value = (String) get.invoke(null, key);
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isMiui() {
        return getSystemProperty("ro.miui.ui.version.name") != null;
    }

    /** The MIUI version name ("V8"), or "" off MIUI. */
    public static String getVersion() {
        String version = getSystemProperty("ro.miui.ui.version.name");
        return version == null ? "" : version;
    }
}
