/*
 * Inserts one row into locationdialogcontrol as a single transaction step, with the row's values
 * built by LocationPermissionControl.buildContentValues from the given control and permission
 * item.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class InsertLocationPermissionTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final LocationPermissionControl.PermissionItem listener;
    public final LocationPermissionControl permissionControl;

    public InsertLocationPermissionTransaction(LocationPermissionControl permissionControl, LocationPermissionControl.PermissionItem listener) {
        this.permissionControl = permissionControl;
        this.listener = listener;
    }

    /**
     * Reports success only when insert returns a row id other than -1. Any exception is caught,
     * printed only under DEBUG, and reported as false.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45460, this, database)) != null) {
            return result.booleanValue;
        }
        ContentValues values = LocationPermissionControl.buildContentValues(this.permissionControl, this.listener);
        try {
            if (database.insert("locationdialogcontrol", null, values) != -1) {
                return true;
            }
        } catch (Exception e) {
            if (LocationPermissionControl.DEBUG) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
