/*
 * Deletes, in one adapter transaction, the file table rows named fileName.
 */
package com.baidu.ubc;

import android.database.sqlite.SQLiteDatabase;

/**
 * Drops the record of one upload file.
 */
class DeleteFlowRecordTask extends UbcBehaviorDbAdapter.DbTransaction {
    private final String fileName;

    DeleteFlowRecordTask(UbcBehaviorDbAdapter adapter, String fileName) {
        adapter.super();
        this.fileName = fileName;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // The name is bound as an argument; a name that matches no row still reports success.
        db.delete("file", "filename = ?", new String[]{fileName});
        return true;
    }
}
