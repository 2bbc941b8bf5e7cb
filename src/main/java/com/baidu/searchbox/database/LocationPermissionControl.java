package com.baidu.searchbox.database;

import android.content.ContentValues;

import com.baidu.searchbox.AppContextHolder;

/**
 * The locationdialogcontrol table: for each host, whether the user let it use the location when
 * the location dialog asked.
 */
public class LocationPermissionControl {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /** One host's answer to the location dialog. */
    public static class PermissionItem {
        public String host;
        public boolean allowed;
    }

    /** The row of the locationdialogcontrol table that holds item. */
    public static ContentValues buildContentValues(LocationPermissionControl control, PermissionItem item) {
        ContentValues values = new ContentValues();
        values.put("host", item.host);
        values.put("allowed", item.allowed ? 1 : 0);
        return values;
    }
}
