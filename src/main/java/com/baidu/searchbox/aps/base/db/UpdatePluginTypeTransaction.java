/*
 * Moves a package's rows from one type to another by setting type to newType wherever type equals
 * oldType. It tells the package cache about the move only when a row matched.
 */
package com.baidu.searchbox.aps.base.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;

public class UpdatePluginTypeTransaction extends Transaction {
    private final PluginControl control;
    private final int newType;
    private final int oldType;
    private final String packageName;

    public UpdatePluginTypeTransaction(PluginControl control, int newType, int oldType, String packageName) {
        this.control = control;
        this.newType = newType;
        this.oldType = oldType;
        this.packageName = packageName;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        ContentValues values = new ContentValues();
        values.put(PluginControl.Column.type.name(), newType);

        String where = PluginControl.Column.type.name() + "=? AND " + PluginControl.Column.package_name.name() + "=?";
        // Bound in the where clause's order, type then package. Example: oldType 0 and newType 2
        // for package p turn every (p, 0) row into (p, 2). If no row has oldType, the count is
        // zero, false is returned and the cache is left alone.
        String[] args = new String[]{String.valueOf(oldType), packageName};

        try {
            long id = db.update("plugin", values, where, args);
            if (id > 0) {
                PluginCache.getInstance(packageName).update(oldType, newType);
                return true;
            }
        } catch (Exception e) {
            if (BaseConfiger.isDebug()) {
                e.printStackTrace();
            }
        }
        return false;

    }
}
