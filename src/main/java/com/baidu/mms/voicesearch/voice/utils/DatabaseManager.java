/*
 * Keeps one shared instance holding the application context, and opens the "mmsvoicesearch.db"
 * database through FeedManager only on first request, with an upgrade listener bound to this
 * instance. Both methods lock, so concurrent first calls share one instance and one open database.
 */
package com.baidu.mms.voicesearch.voice.utils;

import android.content.Context;

import com.baidu.FeedManager;

/**
 * database manager with singleton design pattern
 */
public class DatabaseManager {

    public Context appContext;
    public FeedManager database;
    public static volatile DatabaseManager instance = null;

    private DatabaseManager(Context context) {
        this.appContext = context;
    }

    public static DatabaseManager getInstance(Context context) {

        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    // Only the first caller's context is used; later contexts are ignored.
                    instance = new DatabaseManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * get the lazily opened database
     * @return FeedManager
     */
    public FeedManager getDatabase() {
        // Without this lock two threads could each open the database.
        synchronized (this) {
            if (this.database == null) {
                this.database = FeedManager.open(this.appContext, "mmsvoicesearch.db", false, 1, new DatabaseUpgradeListener(this));
            }

            return this.database;
        }
    }

}
