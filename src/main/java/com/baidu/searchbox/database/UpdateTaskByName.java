/*
 * Runs one update on the TaskControl.PushTask table, writing values into every row that
 * whereClause and whereArgs match. The caller supplies the clause, and performTransaction reports
 * true whatever number of rows changed.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Writes the values into the push task rows that the where clause matches.
 */
public class UpdateTaskByName extends DatabaseTransaction {
    public final TaskControl taskControl;
    public final String taskId;
    public final ContentValues values;
    public final String whereClause;
    public final String[] whereArgs;

    public UpdateTaskByName(TaskControl control, String taskId, ContentValues values, String whereClause,
            String[] whereArgs) {
        this.taskControl = control;
        this.taskId = taskId;
        this.values = values;
        this.whereClause = whereClause;
        this.whereArgs = whereArgs;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // With a null whereClause, SQLite's update touches every row of the table. Zero matches is
        // not reported as a failure.
        db.update(TaskControl.PushTask.TABLE_NAME, values, whereClause, whereArgs);
        return true;
    }
}
