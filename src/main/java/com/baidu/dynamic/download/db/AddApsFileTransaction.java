/*
 * Inserts one package update record into the APSFile table inside a DbTransaction. Only when the
 * insert yields a row id is the same object added to the in-memory ApsFileRecord list for its
 * package, so that list gains the entry only after the database has accepted the row.
 */
package com.baidu.dynamic.download.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.config.DebugConfig;

/**
 * Transaction for adding an aps file.
 */
public class AddApsFileTransaction extends DbTransaction {

    public final APSFileControl control;
    public final PackageUpdateInfo apsFile;

    public AddApsFileTransaction(APSFileControl control, PackageUpdateInfo apsFile) {
        this.control = control;
        this.apsFile = apsFile;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        ContentValues contentValues = APSFileControl.toContentValues(control, apsFile);

        try {
            // SQLiteDatabase.insert returns -1 on failure instead of throwing, so both a -1 id and
            // a caught exception end in false with the in-memory record untouched.
            long id = db.insert("APSFile", null, contentValues);

            if (DebugConfig.isDebug()) {
                Log.d("APSFileControl", "addAPSFile: insert id is " + id);
            }
            if (id != -1) {
                ApsFileRecord.forPackage(apsFile.getPackageName()).add(apsFile);
                return true;
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }

        return false;
    }
}
