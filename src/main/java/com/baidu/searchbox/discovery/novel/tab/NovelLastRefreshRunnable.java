/*
 * Reads the stored last refresh time and shows it as the last-updated label of the bookshelf tab's
 * pull-to-refresh layout.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public class NovelLastRefreshRunnable implements Runnable {
    public static Interceptable $ic;
    public final NovelBookShelfTab shelfTab;

    public NovelLastRefreshRunnable(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(49358, this) == null) {
            Context appContext = AppContextHolder.getAppContext();
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(appContext);
            // Reads from the application's default preferences, not from the tab's context; if the
            // key was never written this is null, and that null reaches the label unchanged.
            String str = sp.getString("novel_last_refresh_time", null);
            // The stored string is used as it is, with no parsing or formatting.
            NovelBookShelfTab.getRefreshLayout(this.shelfTab).setLastUpdatedLabel(str);
        }
    }
}
