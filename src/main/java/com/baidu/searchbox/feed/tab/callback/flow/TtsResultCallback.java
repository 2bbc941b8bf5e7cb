/*
 * Receives a list updater when results are ready, and answers cache and validity queries for each
 * tab id.
 */
package com.baidu.searchbox.feed.tab.callback.flow;

import com.baidu.searchbox.feed.tab.callback.TabListUpdater;

public interface TtsResultCallback {
    void onResultReady(TabListUpdater updater);

    boolean hasCache(String tabId);

    boolean isValid(String tabId);
}
