/*
 * Listens for the novel download start broadcast and answers it by making the bookshelf tab reload
 * its shelf data and then resume its offline downloads, in that order.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.titan.runtime.Interceptable;

public class NovelDownloadReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    public final NovelBookShelfTab shelfTab;

    public NovelDownloadReceiver(NovelBookShelfTab novelBookShelfTab) {
        this.shelfTab = novelBookShelfTab;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(49348, this, context, intent) == null) {
            String action = intent.getAction();
            // A null action or any other action is ignored; the match against the fixed action
            // string is exact and case-sensitive.
            if (action != null && "com.baidu.searchbox.download.novel.BEGIN".equals(action)) {
                NovelBookShelfTab.refreshShelfDataFrom(this.shelfTab);
                NovelBookShelfTab.resumeOfflineDownloadsFrom(this.shelfTab);
            }
        }
    }
}
