/*
 * Deletes the shortcuts rows that match HistoryControl.DELETE_SHORTCUT_SELECTION with the given
 * arguments, then marks the history control's shortcuts as changed.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ShortcutDeleteTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final HistoryControl historyControl;
    public final String[] selectionArgs;
    /**
     * Used only in the debug log message, not in the delete itself.
     */
    public final ContentValues values;

    public ShortcutDeleteTransaction(HistoryControl historyControl, String[] selectionArgs, ContentValues values) {
        this.historyControl = historyControl;
        this.selectionArgs = selectionArgs;
        this.values = values;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        Interceptable interceptable = $ic;
        InterceptResult result;
        if (interceptable != null && (result = interceptable.invokeL(45426, this, database)) != null) {
            return result.booleanValue;
        }
        try {
            database.delete("shortcuts", HistoryControl.DELETE_SHORTCUT_SELECTION, this.selectionArgs);
            // The changed flag is set only after delete returns without throwing, and it is set
            // even when no rows matched. If the delete throws, the flag keeps its previous value.
            HistoryControl.setShortcutsChanged(this.historyControl, true);
            if (HistoryControl.DEBUG) {
                Log.d("HistoryControl", "Deleting shorcut: " + this.values);
            }
        } catch (SQLException e) {
            if (HistoryControl.DEBUG) {
                Log.e("HistoryControl", e.getMessage());
            }
        }
        // Reports success whether or not the delete threw.
        return true;
    }
}
