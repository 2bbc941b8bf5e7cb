/*
 * Removes the shortcut rows matched by the shared shortcut selection and marks the history
 * control's data as changed.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DeleteShortcutTransaction extends DatabaseTransaction {

    public final HistoryControl control;
    public final ContentValues shortcutValues;
    public final String[] selectionArgs;

    public DeleteShortcutTransaction(HistoryControl control, ContentValues shortcutValues,
            String[] selectionArgs) {
        this.control = control;
        this.shortcutValues = shortcutValues;
        this.selectionArgs = selectionArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        if (HistoryControl.DEBUG)
            Log.d("HistoryControl", "Deleting shortcut: " + shortcutValues);
        // shortcutValues is used only for the debug log. The rows removed are chosen solely by
        // selectionArgs, and true is returned even when nothing matched.
        database.delete("shortcuts", HistoryControl.SHORTCUT_SELECTION, selectionArgs);
        HistoryControl.setDataChanged(control, true);
        return true;
    }
}
