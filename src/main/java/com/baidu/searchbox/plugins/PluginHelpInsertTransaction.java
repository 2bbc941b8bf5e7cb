/*
 * Database transaction that inserts one plugin_help row for a plugin, with column values built by
 * PluginControl.buildHelpValues from the given PluginControl and PluginDownloadInfo.
 * performTransaction returns true on success; an insert that SQLiteDatabase.insert reports as -1,
 * or any exception, gives false, with the stack trace printed only when PluginControl.DEBUG is
 * set.
 */
package com.baidu.searchbox.plugins;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.searchbox.database.DatabaseTransaction;
import com.baidu.searchbox.plugins.kernels.command.PluginDownloadInfo;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 创建操作plugin_help表的事务
 * 
 *
 */
public class PluginHelpInsertTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final PluginControl pluginControl;
    public final PluginDownloadInfo pluginInfo;

    public PluginHelpInsertTransaction(PluginControl pluginControl,
            final PluginDownloadInfo pluginInfo) {
        this.pluginControl = pluginControl;
        this.pluginInfo = pluginInfo;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result supplies the outcome and the insert is skipped.
            InterceptResult result = interceptable.invokeL(35781, this, database);
            if (result != null) {
                return result.booleanValue;
            }
        }
        final ContentValues values = PluginControl.buildHelpValues(pluginControl, pluginInfo);
        try {
            final long id = database.insert("plugin_help", null, values);
            if (id != -1L) {
                return true;
            }
        } catch (Exception e) {
            if (PluginControl.DEBUG) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
