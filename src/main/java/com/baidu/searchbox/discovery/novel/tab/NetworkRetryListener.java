/*
 * Click handler for the retry button on the sort tab's error view. It reloads the page only when
 * the network is connected; otherwise the click does nothing.
 */
package com.baidu.searchbox.discovery.novel.tab;

import android.view.View;

import com.baidu.searchbox.util.Utility;

public class NetworkRetryListener implements View.OnClickListener {

    public final NovelSortTab tab;

    public NetworkRetryListener(final NovelSortTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        if (Utility.isNetworkConnected(NovelSortTab.contextOf(tab))) {
            NovelSortTab.reloadFromTab(tab);
        }
    }
}
