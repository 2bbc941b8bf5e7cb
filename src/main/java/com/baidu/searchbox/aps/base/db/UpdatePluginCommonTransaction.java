/*
 * Writes only the common display and access fields of a plugin to every row with its package name.
 * When any row changed, it hands the plugin to the package cache's updateCommonValue.
 */
package com.baidu.searchbox.aps.base.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;

public class UpdatePluginCommonTransaction extends Transaction {
    private final PluginControl control;
    private final Plugin plugin;

    public UpdatePluginCommonTransaction(PluginControl control, Plugin plugin) {
        this.control = control;
        this.plugin = plugin;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        ContentValues values = control.getPluginCommonValue(plugin);
        String where = PluginControl.Column.package_name.name() + " =? ";
        String[] args = new String[]{plugin.getPackageName()};
        try {
            // update returns the number of rows changed. Zero, for a package not yet stored,
            // returns false and leaves the cache as it is, because no row is inserted here.
            long id = db.update("plugin", values, where, args);
            if (id > 0) {
                PluginCache.getInstance(plugin.getPackageName()).updateCommonValue(plugin);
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
