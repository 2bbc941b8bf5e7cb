/*
 * Deletes the shortcuts rows that match HistoryControl.CLEAR_SHORTCUTS_SELECTION, with no
 * selection arguments, as a single transaction step.
 */
package com.baidu.searchbox.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ShortcutClearTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final HistoryControl historyControl;

    public ShortcutClearTransaction(HistoryControl historyControl) {
        this.historyControl = historyControl;
    }

    /**
     * Returns true even when the delete throws SQLException, which is logged only under DEBUG.
     * Callers therefore cannot tell a failed clear from a successful one.
     */
    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45428, this, database)) != null) {
            return result.booleanValue;
        }
        try {
            database.delete("shortcuts", HistoryControl.CLEAR_SHORTCUTS_SELECTION, null);
        } catch (SQLException e) {
            if (HistoryControl.DEBUG) {
                Log.e("HistoryControl", e.getMessage());
            }
        }
        return true;
    }
}
