/*
 * Owns webapps.db as a process-wide SQLiteOpenHelper. onCreate builds the current visit_info table
 * through VisitInfoTable, and onUpgrade applies each missing schema step in version order.
 * buildAddColumnSql writes the ALTER TABLE text for such steps. runTransaction wraps a
 * DbTransaction in one database transaction and reports the outcome to a DbCallback.
 */
package com.baidu.searchbox.browser.webapps.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.baidu.searchbox.browser.webapps.data.VisitInfoTable;

/**
 * The web apps database: the visit_info table of the pages that were offered for, or added to,
 * the home screen. Version 2 added start_url and version 3 added added_count.
 */
public final class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "webapps.db";
    private static final int DB_VERSION = 3;
    /**
     * Created on the first getInstance and kept for the rest of the process.
     */
    private static DbHelper sInstance;

    /** A column that an upgrade adds. */
    public static final class ColumnDef {
        public final String name;
        public final String type;
        public final String defaultValue;

        public ColumnDef(String name, String type, String defaultValue) {
            this.name = name;
            this.type = type;
            this.defaultValue = defaultValue;
        }
    }

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized DbHelper getInstance(Context context) {
        if (sInstance == null) {
            // Holding the application context keeps the long-lived singleton from pinning an
            // activity.
            sInstance = new DbHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * For example ("visit_info", ColumnDef("added_count", "INTEGER", "0")) gives "ALTER TABLE
     * visit_info ADD COLUMN added_count INTEGER DEFAULT 0"; a null or empty default leaves out the
     * DEFAULT clause.
     */
    public static String buildAddColumnSql(String table, ColumnDef column) {
        StringBuilder sql = new StringBuilder("ALTER TABLE ").append(table)
                .append(" ADD COLUMN ").append(column.name).append(' ').append(column.type);
        if (!TextUtils.isEmpty(column.defaultValue)) {
            sql.append(" DEFAULT ").append(column.defaultValue);
        }
        return sql.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        VisitInfoTable.createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are separate ifs, not else-if, so steps accumulate: a version 1 database gets
        // both columns, a version 2 database only added_count.
        if (oldVersion < 2) {
            VisitInfoTable.addStartUrlColumn(db);
        }
        if (oldVersion < 3) {
            VisitInfoTable.addAddedCountColumn(db);
        }
    }

    /** Runs the work in one transaction, on the calling thread, and tells the callback. */
    public void runTransaction(DbTransaction transaction, DbCallback callback) {
        boolean success = false;
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // If performTransaction throws, setTransactionSuccessful is skipped, endTransaction in
            // finally rolls back, and the exception propagates without calling the callback.
            success = transaction.performTransaction(db);
            if (success) {
                db.setTransactionSuccessful();
            }
        } finally {
            db.endTransaction();
        }
        // The callback is optional; a null callback just runs the work.
        if (callback != null) {
            callback.onResult(success);
        }
    }
}
