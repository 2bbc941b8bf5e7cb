/*
 * Changes the type column of one package's APSFile rows from oldType to newType within a
 * DbTransaction, then applies the same change to that package's ApsFileRecord.
 */
package com.baidu.dynamic.download.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.dynamic.download.config.DebugConfig;

/**
 * Transaction for updating aps file type.
 */
public class UpdateApsFileTypeTransaction extends DbTransaction {

    public final APSFileControl control;
    public final int newType;
    public final int oldType;
    public final String packageName;

    /**
     * The constructor takes newType before oldType, while the where clause binds oldType first.
     */
    public UpdateApsFileTypeTransaction(APSFileControl control, int newType, int oldType,
            String packageName) {
        this.control = control;
        this.newType = newType;
        this.oldType = oldType;
        this.packageName = packageName;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        boolean successful = false;

        ContentValues cv = new ContentValues();
        // Only the type column is written; other columns of matched rows keep their values.
        cv.put(APSFileControl.APSFileTable.type.name(), newType);
        String whereClause = APSFileControl.APSFileTable.type.name() + "=? AND " +
                APSFileControl.APSFileTable.package_name.name() + "=?";
        // Arguments follow the clause order, oldType then packageName; e.g. oldType 2 and newType
        // 1 turn that package's type-2 rows into type 1.
        String[] whereArgs = {String.valueOf(oldType), packageName};

        try {
            int rowAffected = db
                    .update("APSFile", cv, whereClause, whereArgs);

            if (rowAffected > 0) {
                ApsFileRecord.forPackage(packageName).update(oldType, newType);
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
