/*
 * Stores browsing visit history in a SQLite table named visit_history through the BaseDBControl
 * base, which this subclass supplies with column definitions and model-to-row conversion. A single
 * lazily created instance is wired into its helper before anyone can see it. On database creation
 * it makes the table and runs a one-time migration of up to 200 older records, guarded by a
 * preference flag. It then installs a trigger that keeps at most 200 rows. Upgrades leave the
 * schema untouched.
 */
package com.baidu.searchbox.sync.business.history.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.PreferenceHelper;
import com.baidu.searchbox.database.BaseDBControl;
import com.baidu.searchbox.sync.business.favor.db.FavorTable;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryModel;
import com.baidu.searchbox.sync.business.history.model.VisitHistoryValues;

public class VisitHistoryDBControl extends BaseDBControl<VisitHistoryModel> {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully wired instance.
     */
    public static volatile VisitHistoryDBControl instance;

    public static VisitHistoryDBControl getInstance() {
        if (instance == null) {
            synchronized (VisitHistoryDBControl.class) {
                if (instance == null) {
                    VisitHistoryDBControl control = new VisitHistoryDBControl();
                    ((VisitHistoryDBHelper) control.helper).setControl
                            (control);
                    instance = control;
                }
            }
        }
        return instance;
    }

    private VisitHistoryDBControl() {
        super("visit_history", new VisitHistoryDBHelper
                (AppRuntime.getAppContext()));
    }

    @Override
    protected String[] getColumnDefinitions() {
        // Because of the UNIQUE constraint on the column named by FavorTable.ukey with ON CONFLICT
        // REPLACE, inserting an existing key deletes the old row and inserts a new one under a new
        // _id.
        return new String[]{
                "_id INTEGER PRIMARY KEY AUTOINCREMENT",
                "ukey TEXT NOT NULL",
                "serverid TEXT",
                "tplid TEXT",
                "status TEXT",
                "title TEXT NOT NULL DEFAULT 'empty'",
                "desc TEXT",
                "img TEXT",
                "url TEXT",
                "cmd TEXT",
                "opentype TEXT",
                "feature TEXT",
                "datatype TEXT NOT NULL DEFAULT '1'",
                "parent TEXT",
                "visible TEXT",
                "enable TEXT",
                "createtime TEXT NOT NULL",
                "modifytime TEXT NOT NULL",
                "visittime TEXT",
                "visits INTEGER NOT NULL DEFAULT 1",
                "extra1 TEXT",
                "extra2 TEXT",
                "isfavored INTEGER NOT NULL DEFAULT 0",
                "uid TEXT",
                "UNIQUE(" + FavorTable.ukey.name() + ") ON CONFLICT REPLACE"};
    }

    protected ContentValues toContentValues(VisitHistoryModel model) {
        return VisitHistoryValues.toContentValues(model);
    }

    @Override
    public void onCreate(SQLiteDatabase db, int curVersion) {
        createTableIfNotExist(db);
        if (!PreferenceHelper.getInstance().getBoolean("visit_history_migrate", false)) {
            // 最多迁移200条记录
            new HistoryMigrater(db).migrate(200);
            // The flag is set only after migrate returns, so if migration throws, it runs again on
            // the next onCreate.
            PreferenceHelper.getInstance().putBoolean("visit_history_migrate", true);
        }
        createTriggers(db);
        if (DEBUG) {
            Log.d("VisitHistoryDBControl", "VisitHistoryDBControl, createTriggers finished ");
        }
    }

    private void createTriggers(SQLiteDatabase db) {
        db.execSQL("DROP TRIGGER IF EXISTS delete_old_history");
        // Example: an insert that brings the table to 201 rows makes count(*)-200 equal 1, so the
        // one row first by visittime is removed. Because visittime is TEXT, the order is by string
        // value, and NULL values sort first.
        db.execSQL("CREATE TRIGGER delete_old_history AFTER INSERT ON visit_history WHEN "
                + "(select count(*) from visit_history)>200 "
                + "BEGIN "
                + " DELETE FROM visit_history WHERE _id IN (SELECT _id FROM "
                + " visit_history ORDER BY visittime LIMIT (SELECT count(*) -200 FROM "
                + "visit_history)); END;");
    }

    /**
     * Empty, so a version change alters neither the columns nor the trigger.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
