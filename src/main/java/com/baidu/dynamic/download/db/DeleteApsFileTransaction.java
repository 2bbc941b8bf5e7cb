/*
 * Deletes the APSFile rows that match one package name and type inside a DbTransaction, then drops
 * that type from the package's ApsFileRecord.
 */
package com.baidu.dynamic.download.db;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.dynamic.download.config.DebugConfig;

/**
 * Transaction for deleting an aps file.
 */
public class DeleteApsFileTransaction extends DbTransaction {

    public final APSFileControl control;
    public final String packageName;
    public final int type;

    public DeleteApsFileTransaction(APSFileControl control, String packageName, int type) {
        this.control = control;
        this.packageName = packageName;
        this.type = type;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean successful = false;

        // Column names come from the APSFileTable enum; the int type is bound as a string, e.g. 3
        // becomes "3".
        String whereClause = APSFileControl.APSFileTable.package_name.name() +
                " =? AND " + APSFileControl.APSFileTable.type.name() + " =? ";
        String[] whereArgs = new String[]{packageName, String.valueOf(type)};

        try {
            int rowAffected = db.delete("APSFile", whereClause, whereArgs);
            // When no row matches, false is returned, the in-memory record is not touched and the
            // transaction is not committed.
            if (rowAffected > 0) {
                ApsFileRecord.forPackage(packageName).delete(type);
                successful = true;
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }

        return successful;
    }
}
