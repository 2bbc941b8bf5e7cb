/*
 * Bundles the feed item being spoken, its tab id and a read-now flag into one value, which fetch
 * calls take and hand back to their listener.
 */
package com.baidu.searchbox.feed.tab.callback.flow;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.util.FeedUtil;

public class TtsFetchParams {

    /**
     * Private, so instances come only from create, yet the public fields can still be changed
     * afterwards.
     */
    private TtsFetchParams() {
    }

    public boolean readRightNow;
    public FeedBaseModel speechingFeed;
    public String tabId;

    /**
     * Copies the three arguments into a new instance without checking them, so a null feed or tab
     * id passes through.
     */
    public static TtsFetchParams create(FeedBaseModel speechingFeed, String tabId, boolean readRightNow) {
        TtsFetchParams param = new TtsFetchParams();
        param.speechingFeed = speechingFeed;
        param.tabId = tabId;
        param.readRightNow = readRightNow;
        return param;
    }

    @Override
    public String toString() {
        // Debug text in which the feed item is described through FeedUtil.describeItem, not its
        // own toString.
        return "TTSFetchParams{" +
                "speechingFeed=" + FeedUtil.describeItem(speechingFeed) +
                ", tabId='" + tabId + '\'' +
                ", readRightNow=" + readRightNow +
                '}';
    }
}
