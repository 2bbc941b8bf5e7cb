package com.baidu.mms.voicesearch.voice.utils;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.FeedManager;

/**
 * the database upgrade listener that takes the responsibility for version
 * upgrade
 */
public class DatabaseUpgradeListener implements FeedManager.UpgradeListener {

    public final DatabaseManager owner;

    /**
     * instances a new listener that contains the owner instance for further
     * use
     *
     * @param owner the owner DatabaseManager instance
     */
    public DatabaseUpgradeListener(DatabaseManager owner) {
        this.owner = owner;
    }

    /**
     * Nothing runs here, so stored data is left as it is whatever version numbers are reported.
     * Schema changes need steps added here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                              int newVersion) {
        // no upgrade steps
    }

}
