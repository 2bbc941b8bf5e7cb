/*
 * Inserts one plugin row, built from the Plugin's set fields, into the plugin table. Only when the
 * insert succeeds does it pass the same plugin to the cache for its package, so the cache follows
 * the table.
 */
package com.baidu.searchbox.aps.base.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;

public class AddPluginTransaction extends Transaction {
    private final PluginControl control;
    private final Plugin plugin;

    public AddPluginTransaction(PluginControl control, Plugin plugin) {
        this.control = control;
        this.plugin = plugin;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        ContentValues values = control.getPluginValue(plugin);
        try {
            // insert returns -1 on failure, for example when package_name is absent and its NOT
            // NULL column rejects the row. The cache is then left untouched and false is returned,
            // as it is when an exception is thrown.
            long id = db.insert("plugin", null, values);
            if (BaseConfiger.isDebug()) {
                Log.d("PluginControl", "addPlugin: insert id is " + id);
            }
            if (id != -1) {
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
