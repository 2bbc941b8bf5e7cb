/*
 * SQLiteOpenHelper for box_visit_history.db at version 100 that forwards creation and upgrade to
 * the BaseDBControl set through setControl. That control must be set before the database is first
 * opened, because both callbacks dereference it.
 */
package com.baidu.searchbox.sync.business.history.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.BaseDBControl;

public class VisitHistoryDBHelper extends SQLiteOpenHelper {

    public static final boolean DEBUG = AppConfig.isDebug();

    public BaseDBControl control;

    public VisitHistoryDBHelper(Context context) {
        super(context, "box_visit_history.db", null, 100);
    }

    public void setControl(BaseDBControl control) {
        this.control = control;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        control.onCreate(db, 100);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        control.onUpgrade(db, oldVersion, newVersion);
    }

}
