/*
 * Supplies a TtsFetcher model per channel id, and releases held models.
 */
package com.baidu.searchbox.feed.tab.model;

import com.baidu.searchbox.feed.tab.callback.flow.TtsFetcher;

public interface TabModelSource {

    TtsFetcher getModel(String channelId);

    void release();
}
