package com.baidu.android.common.util;

import com.baidu.ubc.UBC;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics' name of a permission: "android.permission.CAMERA" counts as "camera".
 */
public final class PermissionStatistic {
    /** The statistics event that counts the user's answers to permission requests. */
    private static final String UBC_ID_PERMISSION = "permission";

    /** One answer: the permission's statistics name and "allow" or "deny". */
    public static class PermissionUBCEvent {
        public String mType;
        public String mValue;
    }

    private PermissionStatistic() {
    }

    public static String permissionToUBCType(String permission) {
        if (permission == null) {
            return null;
        }
        int dot = permission.lastIndexOf('.');
        return permission.substring(dot + 1).toLowerCase();
    }

    public static void onPermissionUBCEvent(PermissionUBCEvent event) {
        Map<String, String> value = new HashMap<>();
        value.put("type", event.mType);
        value.put("value", event.mValue);
        UBC.onEvent(UBC_ID_PERMISSION, value);
    }
}
