/*
 * Background pass that refreshes the enabled source tables of BSearchManager. For each source
 * whose authority AppSearchManager reports as enabled, it calls prepareSync. If TableStateCache
 * says the table needs an update, it marks the table as updating, runs syncTable, and then marks
 * it updated with the sync result.
 */
package com.baidu.searchbox.bsearch;

import android.os.Process;

import com.baidu.searchbox.bsearch.database.TableStateCache;
import com.baidu.searchbox.search.appsearch.AppSearchManager;

public class SyncTablesTask implements Runnable {
    public final BSearchManager manager;

    public SyncTablesTask(BSearchManager bSearchManager) {
        this.manager = bSearchManager;
    }

    @Override
    public void run() {
        Process.setThreadPriority(0);
        System.currentTimeMillis();
        for (int i = 0; i < this.manager.sources.length; i++) {
            if (AppSearchManager.getInstance(this.manager.mContext).isAuthorityEnabled(this.manager.sources[i].mAuthority)) {
                // prepareSync runs for every enabled source, even when no update follows.
                this.manager.sources[i].table.prepareSync();
                if (TableStateCache.getInstance(this.manager.mContext, this.manager.mDb).needsUpdate(this.manager.sources[i].table.getTableName())) {
                    System.currentTimeMillis();
                    // The table is marked before the sync. Whether the sync succeeds or fails, its
                    // result is passed to markUpdated.
                    TableStateCache.getInstance(this.manager.mContext, this.manager.mDb).markUpdating(this.manager.sources[i].table.getTableName());
                    boolean synced = this.manager.sources[i].table.syncTable();
                    TableStateCache.getInstance(this.manager.mContext, this.manager.mDb).markUpdated(this.manager.sources[i].table.getTableName(), synced);
                    System.currentTimeMillis();
                }
            }
        }
        System.currentTimeMillis();
    }
}
