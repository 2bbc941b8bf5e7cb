package com.baidu.android.common.util;

/**
 * The statistics' name of a permission: "android.permission.CAMERA" counts as "camera".
 */
public final class PermissionStatistic {
    private PermissionStatistic() {
    }

    public static String permissionToUBCType(String permission) {
        if (permission == null) {
            return null;
        }
        int dot = permission.lastIndexOf('.');
        return permission.substring(dot + 1).toLowerCase();
    }
}
