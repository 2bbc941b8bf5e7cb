/*
 * Deletes ad-block rows, one delete per host in the held list, matching on the host column.
 */
package com.baidu.searchbox.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;

import java.util.List;

public class AdBlockDeleteTransaction extends DatabaseTransaction {
    public final AdBlockControl adBlockControl;

    public final List hosts;

    public AdBlockDeleteTransaction(AdBlockControl control, List hosts) {
        this.adBlockControl = control;
        this.hosts = hosts;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // The list must not be null, and each element is cast to String.
        for (Object host : hosts) {
            // Each host's delete is wrapped on its own, so an SQLException on one host is logged
            // only in debug builds and the loop moves on to the next host.
            try {
                String selection = AdBlockControl.AdBlockColumn.host.name() + "=?";
                String[] selectionArgs = {(String) host};
                // Deletes run against the control's open helper's writable database, not the db
                // argument.
                adBlockControl.mOpenHelper
                        .getWritableDatabase().delete("adblock", selection, selectionArgs);
            } catch (SQLException e) {
                if (AdBlockControl.DEBUG) {
                    Log.e("AdblockControl", "db exception:" + e.getMessage());
                }
            }
        }
        // Reports success no matter how many deletes failed.
        return true;
    }
}
