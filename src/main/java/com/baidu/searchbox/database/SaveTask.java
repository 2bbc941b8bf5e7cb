/*
 * Holds a prepared row as a transaction whose performTransaction writes it to the push task table.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Inserts one push task row.
 */
public class SaveTask extends DatabaseTransaction {
    public final TaskControl taskControl;
    public final String taskId;
    public final ContentValues values;

    public SaveTask(TaskControl control, String taskId, ContentValues values) {
        this.taskControl = control;
        this.taskId = taskId;
        this.values = values;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, so any other
        // id counts as success.
        return db.insert(TaskControl.PushTask.TABLE_NAME, null, values) != -1;
    }
}
