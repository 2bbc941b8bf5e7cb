/*
 * Removes every new_tip_alert row whose stamp is older than a given stamp, as one database
 * transaction step, and reports success as a boolean.
 */
package com.baidu.searchbox.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;

public class TipAlertDeleteTransaction extends DatabaseTransaction {

    public final CardDBControl tipStore;
    public final String staleStamp;

    public TipAlertDeleteTransaction(CardDBControl tipStore, String staleStamp) {
        this.tipStore = tipStore;
        this.staleStamp = staleStamp;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        boolean status = true;
        try {
            // The comparison is strict, so rows stamped exactly at staleStamp are kept; a
            // SQLException makes the method return false.
            database.delete("new_tip_alert", "new_tip_alert_stamp<?",
                    new String[] { staleStamp });
        } catch (SQLException e) {
            e.printStackTrace();
            status = false;
            if (CardDBControl.DEBUG) {
                Log.d("Card", "delete new tip alert items wrong");
            }
        }

        return status;
    }

}
