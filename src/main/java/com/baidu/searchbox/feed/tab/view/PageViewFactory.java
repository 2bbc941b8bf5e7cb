/*
 * Chooses the page view class for a channel id, taking the id from the extras when the argument is
 * empty.
 */
package com.baidu.searchbox.feed.tab.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;

public class PageViewFactory {

    /**
     * Read from FeedState.GLOBAL_DEBUG when the class loads; it decides whether a missing channel
     * id throws or is reported.
     */
    public final static boolean DEBUG = FeedState.GLOBAL_DEBUG;

    public static final SparseArray<String> channelNames = new SparseArray<>(0);

    public static FeedFlowView createPageView(String channelId, Bundle extras) {
        if (TextUtils.isEmpty(channelId)) {
            if (extras != null) {
                channelId = extras.getString("channelId");
            }
            // If the id is still empty, debug builds throw. Other builds submit a type-12
            // reliability report and return a FeedPageView.
            if (TextUtils.isEmpty(channelId)) {
                if (DEBUG) {
                    throw new RuntimeException("PageViewImplFactory can not make page_view without channelId");
                } else {
                    ReportEvent reportEvent = new ReportEvent();
                    reportEvent.type = 12;
                    reportEvent.description = "NullChanId in PageViewImplFactory";
                    ReliabilityStatsManager.createStats("feedflow").addException(reportEvent).submitLastException("333").end();
                    return new FeedPageView();
                }
            }
        }
        // "2" gives FeedTabChannelView, "32" gives NoDataPageView, and "56" gives the feed
        // context's listener. Any other id, such as "1", gets a plain ChannelFeedPageView.
        return TextUtils.equals(channelId, "2") ? new FeedTabChannelView() : TextUtils.equals(channelId, "32") ? new NoDataPageView() : TextUtils.equals(channelId, "56") ? FeedState.getFeedContext().getFeedListener() : new ChannelFeedPageView();
    }
}
