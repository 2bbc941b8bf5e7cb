/*
 * Deletes the push task rows that whereClause and whereArgs match, in the table
 * TaskControl.PushTask names.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

/**
 * Deletes the push task rows that the where clause matches.
 */
public class DeleteTaskById extends DatabaseTransaction {
    public final TaskControl taskControl;
    public final String taskId;
    public final String whereClause;
    public final String[] whereArgs;

    public DeleteTaskById(TaskControl control, String taskId, String whereClause, String[] whereArgs) {
        this.taskControl = control;
        this.taskId = taskId;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        db.delete(TaskControl.PushTask.TABLE_NAME, whereClause, whereArgs);
        // Always commits, even when no row matched. A null whereClause deletes every row.
        return true;
    }
}
