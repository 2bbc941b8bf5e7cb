/*
 * Removes the push task rows that whereClause and whereArgs select.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes the push task rows that the where clause matches.
 */
public class DeleteTaskByName extends DatabaseTransaction {
    public final TaskControl taskControl;
    public final String data;
    public final String whereClause;
    public final String[] whereArgs;

    public DeleteTaskByName(TaskControl control, String data, String whereClause, String[] whereArgs) {
        this.taskControl = control;
        this.data = data;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        db.delete(TaskControl.PushTask.TABLE_NAME, whereClause, whereArgs);
        // The delete count is not checked, so the transaction commits whether or not any row went.
        // A null whereClause empties the table.
        return true;
    }
}
