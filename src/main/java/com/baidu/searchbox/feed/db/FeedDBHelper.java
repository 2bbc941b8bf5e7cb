/*
 * Opens the home feed database through a static factory, and takes the table SQL from the
 * FeedDBControl singleton when the file is created.
 */
package com.baidu.searchbox.feed.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Open helper of the home feed database; it creates the feed list table of FeedDBControl.
 */
public final class FeedDBHelper extends SQLiteOpenHelper {

    private FeedDBHelper(Context context, String name, int version) {
        // A null cursor factory makes SQLiteOpenHelper use its default one.
        super(context, name, null, version);
    }

    public static FeedDBHelper create(Context context, String name, int version) {
        return new FeedDBHelper(context, name, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper calls onCreate only when the database file is first made, not on later
        // opens.
        db.execSQL(FeedDBControl.getInstance().getCreateFeedListTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
