/*
 * Describes the SQLite table that stores plugin dependencies: each enum constant's name doubles as
 * a column name, and getCreateTableSql assembles the CREATE statement from those names and
 * TABLE_NAME.
 */
package com.baidu.searchbox.plugins.dependence;

import com.baidu.searchbox.AppContextHolder;

public final class PluginDependenceControl {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    public enum PluginDependenceTable {
        COL_ID,
        COL_PACKAGENAME,
        COL_VERSION,
        COL_DEPENDENCE_NAME,
        COL_DEPENDENCE_PACKAGENAME,
        COL_DEPENDENCE_VERSION,
        COL_DEPENDENCE_TIPS;
        
        public static final String TABLE_NAME = "T_PLUGIN_DEPENDENCE";
    }

    public static String getCreateTableSql() {
        StringBuilder s = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
        // The table puts the tips column before the dependence version, unlike the enum's
        // declaration order, so code reading columns by position must follow this string, not
        // ordinal(); IF NOT EXISTS leaves an existing table untouched.
        s.append(PluginDependenceTable.TABLE_NAME).append("( ").append(PluginDependenceTable.COL_ID.name()).append(" INTEGER PRIMARY KEY,").append(PluginDependenceTable.COL_PACKAGENAME.name()).append(" TEXT NOT NULL,").append(PluginDependenceTable.COL_VERSION.name()).append(" TEXT,").append(PluginDependenceTable.COL_DEPENDENCE_NAME.name()).append(" TEXT NOT NULL,").append(PluginDependenceTable.COL_DEPENDENCE_PACKAGENAME.name()).append(" TEXT NOT NULL,").append(PluginDependenceTable.COL_DEPENDENCE_TIPS.name()).append(" TEXT,").append(PluginDependenceTable.COL_DEPENDENCE_VERSION.name()).append(" TEXT);");
        return s.toString();
    }
}
