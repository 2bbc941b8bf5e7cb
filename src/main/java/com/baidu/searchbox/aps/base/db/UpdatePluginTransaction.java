/*
 * Rewrites all persisted fields of the plugin row that matches its package name and current type.
 * It refreshes the package cache with the plugin only when a row changed.
 */
package com.baidu.searchbox.aps.base.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;

public class UpdatePluginTransaction extends Transaction {
    private final PluginControl control;
    private final Plugin plugin;

    public UpdatePluginTransaction(PluginControl control, Plugin plugin) {
        this.control = control;
        this.plugin = plugin;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        ContentValues values = control.getPluginValue(plugin);
        String where = PluginControl.Column.package_name.name() + " =? AND "
                + PluginControl.Column.type.name() + " =? ";
        // type sits in both the where clause and the values with the same value, so the row's type
        // never changes here. A plugin with package p and type 1 updates only the (p, 1) row, and
        // returns false if that row does not exist.
        String[] args = new String[]{plugin.getPackageName(), String.valueOf(plugin.type)};
        try {
            long id = db.update("plugin", values, where, args);
            if (id > 0) {
                PluginCache.getInstance(plugin.getPackageName()).update(this.plugin);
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
