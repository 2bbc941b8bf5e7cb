/*
 * Maps AccountSyncItem objects to and from rows of the signed-in accounts' sync table and runs the
 * reads and writes on it. toValues and items hold the column mapping, which
 * AccountAnonySyncControl also calls for its own table. queryItem and queryItemsByUid read on the
 * caller's thread. saveItems writes a list through AccountLoginSyncTransaction, then tells the
 * caller through AccountLoginSyncCallback. getInstance gives one instance per process.
 */
package com.baidu.searchbox.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.android.app.account.sync.AccountSyncItem;
import com.baidu.android.app.account.sync.AccountSyncManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The synced items of the signed-in accounts ("account_login_sync" of SearchBox.db): one row an
 * item (type, rid) of an account (uid), with its data, last command and merge state.
 */
public final class AccountLoginSyncControl extends DBControl {
    static final String TABLE = "account_login_sync";

    private static volatile AccountLoginSyncControl sInstance;

    private AccountLoginSyncControl(Context context, Executor executor, SQLiteOpenHelper openHelper) {
        super(context, executor, openHelper);
    }

    public static AccountLoginSyncControl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AccountLoginSyncControl.class) {
                if (sInstance == null) {
                    Context app = context.getApplicationContext();
                    // Each control builds its own single-thread executor, and the same executor
                    // goes both to the control and to DbOpenHelper.getInstance.
                    Executor executor = Executors.newSingleThreadExecutor();
                    sInstance = new AccountLoginSyncControl(app, executor,
                            DbOpenHelper.getInstance(app, "SearchBox.db", DB_VERSION, executor));
                }
            }
        }
        return sInstance;
    }

    /** The row of an item: its type, rid and uid pick the row it replaces. */
    static ContentValues toValues(AccountSyncItem item) {
        ContentValues values = new ContentValues();
        values.put("aid", item.getAid());
        values.put("type", item.getType());
        values.put("rid", item.getRid());
        values.put("datas", item.getDatas());
        values.put("cmd", item.getCmd());
        values.put("uid", item.getUid());
        values.put("updatetime", item.getUpdateTime());
        values.put("synctime", item.getSyncTime());
        values.put("mergestatus", item.getMergeStatus());
        return values;
    }

    /**
     * Turns every remaining row of the cursor into an item. The cursor is closed in all cases,
     * even when getColumnIndexOrThrow throws because a column is missing; no rows give an empty
     * array.
     */
    static AccountSyncItem[] items(Cursor c) {
        List<AccountSyncItem> items = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                AccountSyncItem item = new AccountSyncItem();
                item.setAid(c.getString(c.getColumnIndexOrThrow("aid")));
                item.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                item.setRid(c.getString(c.getColumnIndexOrThrow("rid")));
                item.setDatas(c.getString(c.getColumnIndexOrThrow("datas")));
                item.setCmd(c.getString(c.getColumnIndexOrThrow("cmd")));
                item.setUid(c.getString(c.getColumnIndexOrThrow("uid")));
                item.setUpdateTime(c.getLong(c.getColumnIndexOrThrow("updatetime")));
                item.setSyncTime(c.getLong(c.getColumnIndexOrThrow("synctime")));
                item.setMergeStatus(c.getInt(c.getColumnIndexOrThrow("mergestatus")));
                items.add(item);
            }
        } finally {
            c.close();
        }
        return items.toArray(new AccountSyncItem[0]);
    }

    /** Writes the item in db, replacing the account's row of the same type and rid. */
    public void saveSyncItem(SQLiteDatabase db, AccountSyncItem item) {
        // It writes through the db handed in rather than opening one, so it can run inside a
        // transaction the caller already has open on that db.
        db.insertWithOnConflict(TABLE, null, toValues(item), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The item (type, rid) of the account, or null. */
    public AccountSyncItem queryItem(int type, String rid, String uid) {
        // String.valueOf turns a null rid or uid into the text "null", so the query then matches
        // that text and not SQL NULL.
        AccountSyncItem[] items = items(mOpenHelper.getReadableDatabase().query(TABLE, null,
                "type=? AND rid=? AND uid=?", new String[] {String.valueOf(type), String.valueOf(rid),
                        String.valueOf(uid)}, null, null, null));
        // When more rows match, only the first one the cursor returns is kept.
        return items.length > 0 ? items[0] : null;
    }

    public AccountSyncItem[] queryItemsByUid(String uid) {
        return items(mOpenHelper.getReadableDatabase().query(TABLE, null, "uid=?",
                new String[] {String.valueOf(uid)}, null, null, null));
    }

    /**
     * Saves the items as the account's, queued when {@code async} is set; the callback hears when
     * they are written.
     */
    public void saveItems(final List<AccountSyncItem> items, String uid, boolean async,
            AccountSyncManager.AccountSyncCallback callback) {
        final AccountLoginSyncTransaction transaction = new AccountLoginSyncTransaction(this, items, uid);
        final DBFinishListener listener = new AccountLoginSyncCallback(this, callback);
        if (async) {
            // The async path posts its own task to mExecutor rather than going through
            // enqueueTransaction, so the listener runs on that executor's thread right after the
            // transaction.
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    transaction.run(mOpenHelper.getWritableDatabase());
                    listener.onFinished();
                }
            });
        } else {
            runTransaction(transaction);
            // In the synchronous path the listener is called on the caller's thread whatever
            // runTransaction returns.
            listener.onFinished();
        }
    }
}
