package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.discovery.novel.tab.NovelBaseTab;
import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that tells one NovelBaseTab to reload. The activity is stored but not read by run.
 */
public class TabViewRefreshRunnable implements Runnable {
    // Titan hotfix hook; a non-null result from it replaces the method body
    public static Interceptable $ic;
    public final NovelBaseTab tab;
    public final NovelHomeActivity activity;

    public TabViewRefreshRunnable(NovelHomeActivity novelHomeActivity, NovelBaseTab novelBaseTab) {
        this.activity = novelHomeActivity;
        this.tab = novelBaseTab;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48485, this) == null) {
            // run uses only the tab captured at construction.
            this.tab.onTabReload();
        }
    }
}
