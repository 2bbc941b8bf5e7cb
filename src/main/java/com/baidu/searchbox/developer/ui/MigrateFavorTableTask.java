/*
 * Runs FavorMigrator's migration for the current account uid on the thread that
 * MigrateFavorTableClick starts, unless $ic handles run.
 */
package com.baidu.searchbox.developer.ui;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.sync.util.AccountUtils;
import com.baidu.searchbox.sync.business.favor.db.FavorMigrator;
import com.baidu.titan.runtime.Interceptable;

public class MigrateFavorTableTask implements Runnable {

    public static Interceptable $ic;

    public final MigrateFavorTableClick clickListener;

    public MigrateFavorTableTask(MigrateFavorTableClick listener) {
        clickListener = listener;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(46821, this) == null) {
            // The uid is looked up inside run, so it is whatever AccountUtils returns when the
            // thread executes, not at click time.
            FavorMigrator.getInstance().migrate(AccountUtils.getUid(AppContextHolder.getAppContext()));
        }
    }
}
