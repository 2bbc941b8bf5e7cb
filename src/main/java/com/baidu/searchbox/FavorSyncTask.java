/*
 * Startup task that migrates favorites data for the current account and then requests a favorites
 * sync. A flag read before migration picks the sync type. When the flag is true, the request is
 * GET; otherwise it is SYNC.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.sync.SyncManager;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorMigrator;
import com.baidu.searchbox.sync.cache.UidPreferences;
import com.baidu.searchbox.sync.core.SyncType;
import com.baidu.titan.runtime.Interceptable;

public class FavorSyncTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final LaunchTaskManager taskManager;

    public FavorSyncTask(LaunchTaskManager launchTaskManager) {
        this.taskManager = launchTaskManager;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(6983, this) == null) {
            // Read from the "anony" preferences and defaults to true when the key was never
            // written. Because it is read before migrate runs, a change migrate makes to it does
            // not affect this run's choice.
            boolean isAnonymous = new UidPreferences("anony").getBoolean("favor_migrate_anony", true);
            String currentUid = AccountUtils.getUid(AppRuntime.getAppContext());
            // 迁移数据
            FavorMigrator.getInstance().migrate(currentUid);
            // Migration always comes before the sync request. Without a sync manager instance, the
            // task stops after migrating.
            if (SyncManager.getInstance() != null) {
                if (isAnonymous) {
                    SyncManager.getInstance().requestSync("favorite", SyncType.GET, null);
                } else {
                    SyncManager.getInstance().requestSync("favorite", SyncType.SYNC, null);
                }
            }
        }
    }
}
