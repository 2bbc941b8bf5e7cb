package com.baidu.searchbox.qrcode.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The scanner's own database: one table of scan history (the app's barcode history schema),
 * capped by its trigger to the newest rows.
 */
public class BarcodeDBOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "barcode.db";
    public static final int DB_VERSION = 1;

    public BarcodeDBOpenHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(com.baidu.searchbox.database.BarcodeControl.getCreateTableSql());
        db.execSQL(com.baidu.searchbox.database.BarcodeControl.getTriggerSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 is the only one so far.
    }
}
