package com.baidu.searchbox.database;

import android.database.Cursor;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;

/**
 * Opens the history database ahead of the first history query of the search box: one history
 * read runs on a worker thread and its rows are dropped.
 */
public final class DatabasePreloader {

    private DatabasePreloader() {
    }

    public static void preload() {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = HistoryControl.getInstance(AppContextHolder.getAppContext())
                        .queryHistory("", null);
                if (cursor != null) {
                    cursor.close();
                }
            }
        }, "Preload_History_Database");
    }
}
