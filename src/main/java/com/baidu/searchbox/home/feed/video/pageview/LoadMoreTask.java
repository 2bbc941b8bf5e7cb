/*
 * Runnable that gathers prefetch items between startIndex and endIndex of the page's current feed
 * list, taking Wi-Fi state into account. When there are any, it hands them to
 * RxBus.unregisterAsync wrapped in a ListStateHolder with state 2.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.event.ListStateHolder;
import com.baidu.searchbox.feed.model.PrioritizedFeedItem;

import java.util.List;

public class LoadMoreTask implements Runnable {

    public final VideoFeedPageView fragment;
    public final int startIndex;
    public final int endIndex;

    public LoadMoreTask(VideoFeedPageView fragment, int start, int end) {
        this.fragment = fragment;
        this.startIndex = start;
        this.endIndex = end;
    }

    @Override
    public void run() {
        // The feed list and the Wi-Fi state are both read when the task runs, not when it is
        // built.
        final List<PrioritizedFeedItem> waitList = fragment.collectPrefetchItems(startIndex, endIndex,
                fragment.feedAdapter.getFeedList(),
                NetworkUtils.isWifiNetworkConnected(fragment.mContext));
        // Nothing goes to RxBus when no item qualifies.
        if (waitList.size() > 0) {
            RxBus.unregisterAsync(new ListStateHolder(waitList, 2));
        }
    }
}
