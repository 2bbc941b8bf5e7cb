/*
 * Removes every plugin row for a package name, whatever its type, and clears that package's cache
 * entry only when at least one row was deleted.
 */
package com.baidu.searchbox.aps.base.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;

public class DeletePluginTransaction extends Transaction {
    private final PluginControl control;
    private final String packageName;

    public DeletePluginTransaction(PluginControl control, String packageName) {
        this.control = control;
        this.packageName = packageName;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        String where = PluginControl.Column.package_name.name() + " =? ";
        String[] args = new String[]{packageName};
        try {
            // delete returns the number of rows removed, so an unknown package gives zero and
            // yields false without touching the cache. An exception also ends in false.
            long id = db.delete("plugin", where, args);
            if (id > 0) {
                PluginCache.getInstance(packageName).delete();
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
