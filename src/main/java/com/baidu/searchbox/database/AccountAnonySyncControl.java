/*
 * Stores, reads and clears the items synced while no account is signed in. It reuses the row
 * mapping of AccountLoginSyncControl, with toValues to write and items to read, so both tables
 * share one column layout. getInstance gives one instance per process. Reads and clears run on the
 * caller's thread, while insertItems either hands an AccountSyncTransaction to enqueueTransaction
 * or runs it at once.
 */
package com.baidu.searchbox.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.android.app.account.sync.AccountSyncItem;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The synced items kept while nobody is signed in ("account_anony_sync" of SearchBox.db), one row
 * an item (type, rid).
 */
public final class AccountAnonySyncControl extends DBControl {
    private static final String TABLE = "account_anony_sync";

    private static volatile AccountAnonySyncControl sInstance;

    private AccountAnonySyncControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    public static AccountAnonySyncControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountAnonySyncControl.class) {
                if (sInstance == null) {
                    // The application context is kept so that the process-wide instance holds on
                    // to no activity.
                    Context app = context.getApplicationContext();
                    // Each control builds its own single-thread executor, and the same executor
                    // goes both to the control and to DbOpenHelper.getInstance.
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new AccountAnonySyncControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    /** Writes the item in db, replacing the row of the same type and rid. */
    public static void applySyncItem(AccountAnonySyncControl control, SQLiteDatabase db, AccountSyncItem item) {
        db.insertWithOnConflict(TABLE, null, AccountLoginSyncControl.toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public AccountSyncItem[] queryAllItems() {
        // items closes the cursor after reading, so the caller gets a plain array; an empty table
        // gives a zero-length array.
        return AccountLoginSyncControl.items(mOpenHelper.getReadableDatabase().query(TABLE, null, null, null, null,
                null, null));
    }

    public void clearAllItems() {
        // A null where clause deletes every row of the table.
        mOpenHelper.getWritableDatabase().delete(TABLE, null, null);
    }

    /** Stores the items, queued when {@code async} is set. */
    public void insertItems(List<AccountSyncItem> items, boolean async) {
        AccountSyncTransaction transaction = new AccountSyncTransaction(this, items);
        if (async) {
            enqueueTransaction(transaction);
        } else {
            runTransaction(transaction);
        }
    }
}
