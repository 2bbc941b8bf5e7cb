/*
 * The key's existence is checked through tipStore, and that check decides between an insert and an
 * update. Either way the row's new_tip_alert_stamp becomes the current time in milliseconds, the
 * value that TipAlertDeleteTransaction compares against staleStamp.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.common.logging.Log;

/**
 * This {@link DatabaseTransaction} inserts a new tip alert key with the current time,
 * or updates the time of an existing key
 */
public class TipAlertUpsertTransaction extends DatabaseTransaction {

    public final CardDBControl tipStore;
    public final String key;
    public TipAlertUpsertTransaction(CardDBControl tipStore, String key) {
        this.tipStore = tipStore;
        this.key = key;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        boolean status = true;
        try {
            // The existence check goes through tipStore, while the write below runs on the
            // database handle passed in.
            if (!tipStore.hasNewTipKey(key)) {
                ContentValues CV = new ContentValues();
                CV.put("new_tip_alert_stamp", System.currentTimeMillis());
                CV.put("new_tip_alert_key", key);
                // insert returns the new row id, or -1 on failure, so a positive id means success.
                status = (database.insert("new_tip_alert", null, CV) > 0);
            } else {
                ContentValues CV = new ContentValues();
                CV.put("new_tip_alert_stamp", System.currentTimeMillis());
                // update returns the number of rows changed; if no row matches the key, the result
                // is 0 and the method reports false.
                status = (database.update("new_tip_alert", CV, "new_tip_alert_key =? ",
                        new String[] { key }) > 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = false;
            if (CardDBControl.DEBUG) {
                Log.e("Card", "insert new tip alert item fail: key = " + key);
            }
        }
        return status;
    }
}
