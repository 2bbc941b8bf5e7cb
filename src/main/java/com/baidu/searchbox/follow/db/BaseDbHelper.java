package com.baidu.searchbox.follow.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.TopBarDao;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The follow database of one account (one file per uid, "follow.db" without one), which holds
 * the followed list (follow_list) and the top bar (top_bar_list). Transactions run on the
 * calling thread (runTransactionSync) or one after another on a background thread
 * (runTransactionAsync).
 */
public class BaseDbHelper {
    private static final String TAG = "Follow_DbHelper";
    private static final int DB_VERSION = 1;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    protected final SQLiteOpenHelper openHelper;

    /** name is the database's name, or null for the follow database; uid names the account. */
    public BaseDbHelper(Context context, String name, String uid) {
        String dbName = (name == null ? "follow" : name) + (TextUtils.isEmpty(uid) ? "" : "_" + uid) + ".db";
        openHelper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(DbControl.getCreateTableSql());
                db.execSQL(TopBarDao.getCreateTableSql());
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Runs the transaction now; true when it was committed. */
    public boolean runTransactionSync(DbTransaction transaction) {
        SQLiteDatabase db = openHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            boolean committed = transaction.performTransaction(db);
            if (committed) {
                db.setTransactionSuccessful();
            }
            return committed;
        } catch (RuntimeException e) {
            Log.e(TAG, "transaction failed", e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public void runTransactionAsync(final DbTransaction transaction) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                runTransactionSync(transaction);
            }
        });
    }
}
