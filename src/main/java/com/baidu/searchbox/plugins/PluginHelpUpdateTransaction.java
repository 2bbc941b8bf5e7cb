/*
 * Database transaction that rewrites the plugin_help row whose package_name equals the plugin's
 * package name, using the same values PluginControl.buildHelpValues builds for an insert. It
 * returns true only when at least one row changed; no matching row or an exception gives false. An
 * update for a package not yet in the table therefore adds nothing and returns false.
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
public class PluginHelpUpdateTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final PluginControl pluginControl;
    public final PluginDownloadInfo pluginInfo;

    public PluginHelpUpdateTransaction(PluginControl pluginControl,
            final PluginDownloadInfo pluginInfo) {
        this.pluginControl = pluginControl;
        this.pluginInfo = pluginInfo;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(35783, this, database);
            if (result != null) {
                return result.booleanValue;
            }
        }
        final ContentValues values = PluginControl.buildHelpValues(pluginControl,
                pluginInfo);
        // The column name comes from the PluginHelpTable constant's name(), giving package_name=?
        // with the package bound as an argument instead of placed into the SQL text.
        final String whereClause = PluginControl.PluginHelpTable.package_name.name() + "=?";
        final String[] whereArgs = new String[] { pluginInfo.getPackageName() };
        try {
            final int rowsCount = database.update("plugin_help", values,
                    whereClause, whereArgs);
            // Zero rows means the table has no entry for this package.
            if (rowsCount > 0) {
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
