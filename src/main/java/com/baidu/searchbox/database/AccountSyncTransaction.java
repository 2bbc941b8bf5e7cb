/*
 * Applies a list of account sync items to the database as one transaction step: performTransaction
 * hands each item, together with the shared control and the open database, to
 * AccountAnonySyncControl.applySyncItem in list order.
 */
package com.baidu.searchbox.database;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.android.app.account.sync.AccountSyncItem;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class AccountSyncTransaction extends DatabaseTransaction {
    public static Interceptable $ic;
    public final AccountAnonySyncControl accountControl;
    public final List accountList;

    public AccountSyncTransaction(AccountAnonySyncControl accountAnonySyncControl, List list) {
        this.accountControl = accountAnonySyncControl;
        this.accountList = list;
    }

    @Override // com.baidu.searchbox.database.DatabaseTransaction
    protected boolean performTransaction(SQLiteDatabase sQLiteDatabase) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(45360, this, sQLiteDatabase)) != null) {
            return invokeL.booleanValue;
        }
        // A null list counts as nothing to apply and still reports success; the body itself never
        // returns false, and exceptions thrown by applySyncItem propagate to the caller.
        List list = this.accountList;
        if (list != null) {
            for (AccountSyncItem item : (List<AccountSyncItem>) list) {
                AccountAnonySyncControl.applySyncItem(this.accountControl, sQLiteDatabase, item);
            }
            return true;
        }
        return true;
    }
}
