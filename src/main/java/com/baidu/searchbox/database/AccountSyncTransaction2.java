/*
 * Stamps one user id onto each sync item in a list and saves each item through the supplied sync
 * control, using the database that performTransaction receives.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.app.account.sync.AccountSyncItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class AccountSyncTransaction2 extends DatabaseTransaction {
    public static Interceptable $ic;
    public final AccountLoginSyncControl accountLoginSyncControl;
    public final List<AccountSyncItem> entries;
    public final String uid;

    public AccountSyncTransaction2(
            AccountLoginSyncControl control, List<AccountSyncItem> entries, String uid) {
        super();
        this.accountLoginSyncControl = control;
        this.entries = entries;
        this.uid = uid;
    }

    @Override
    protected boolean performTransaction(SQLiteDatabase database) {
        // When $ic is set and its call returns a non-null result, that result's boolean replaces
        // the rest of the method; a null result falls through to the normal loop.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(45566, this, database);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // A null list saves nothing and still returns true. The uid is set on each item before
        // saving so the stored row carries it, and the items are changed in place.
        if (entries != null) {
            for (AccountSyncItem entry : entries) {
                entry.setUid(uid);
                accountLoginSyncControl.saveSyncItem(database, entry);
            }
        }
        return true;
    }
}
