/*
 * Checks connectivity against the shelf tab's host context. When offline, it refreshes the welfare
 * layout and marks the header update as failed with no data; when online, it triggers a refresh
 * instead.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.searchbox.common.util.NetworkUtils;

public class NetworkCheckRunnable implements Runnable{
    public final NovelBookShelfTab bookShelfTab;

    public NetworkCheckRunnable(NovelBookShelfTab bookShelfTab){
        this.bookShelfTab=bookShelfTab;
    }

    @Override
    public void run() {
        if (!NetworkUtils.isNetworkConnected(NovelBookShelfTab.getHostContext(bookShelfTab))) {
            NovelBookShelfTab.callUpdateWelfareLayout(bookShelfTab);
            NovelBookShelfTab.updateHeaderResultFrom(bookShelfTab, false, null);
        } else {
            NovelBookShelfTab.triggerRefresh(bookShelfTab);
        }
    }
}
