/*
 * Writes a batch of account sync items to the database for one user. performTransaction tags each
 * item with the stored uid and passes it to the sync control's saveSyncItem, using the
 * transaction's own database handle.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.app.account.sync.AccountSyncItem;

import java.util.List;

public class AccountLoginSyncTransaction extends DatabaseTransaction {
    public final AccountLoginSyncControl syncControl;

    public final List syncItems;

    public final String uid;

    public AccountLoginSyncTransaction(AccountLoginSyncControl control,
            List syncItems, String uid) {
        this.syncControl = control;
        this.syncItems = syncItems;
        this.uid = uid;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase db) {
        // A null list counts as nothing to save, and the transaction still reports success.
        if (syncItems != null) {
            AccountSyncItem tempItem;
            for (Object item : syncItems) {
                // The list is untyped, so each element must be an AccountSyncItem or this cast
                // throws.
                tempItem = (AccountSyncItem) item;
                tempItem.setUid(uid);
                syncControl.saveSyncItem(db, tempItem);
            }
        }
        return true;
    }
}
