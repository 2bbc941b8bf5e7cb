/*
 * Removes only the plugin rows that match both a package name and a type, then drops that type
 * from the package's cache when any row was removed.
 */
package com.baidu.searchbox.aps.base.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;

public class DeletePluginTypeTransaction extends Transaction {
    private final PluginControl control;
    private final String packageName;
    private final int type;

    public DeletePluginTypeTransaction(PluginControl control, String packageName, int type) {
        this.control = control;
        this.packageName = packageName;
        this.type = type;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        String where = PluginControl.Column.package_name.name() + " =? AND " + PluginControl.Column.type.name() + " =? ";
        // The int type is bound as a string; SQLite's INTEGER column affinity lets "2" match a
        // stored 2. A package with rows of types 0 and 2, deleted with type 2, keeps its type 0
        // row. A zero count or an exception yields false.
        String[] args = new String[]{packageName, String.valueOf(type)};
        try {
            long id = db.delete("plugin", where, args);
            if (id > 0) {
                PluginCache.getInstance(packageName).delete(type);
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
