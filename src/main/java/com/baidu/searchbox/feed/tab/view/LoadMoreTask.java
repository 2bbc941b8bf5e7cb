/*
 * Runnable that collects prefetch items for a fixed range of adapter items and passes them to
 * RxBus inside a ListStateHolder tagged 2. The bounds are fixed in the constructor, while the
 * adapter's items and the Wi-Fi state are read when it runs. Nothing is sent when no items are
 * collected.
 */
package com.baidu.searchbox.feed.tab.view;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.event.ListStateHolder;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class LoadMoreTask implements Runnable {
    public static Interceptable $ic;
    public final int endIndex;
    public final BaseFeedPageView pageView;
    public final int startIndex;

    public LoadMoreTask(BaseFeedPageView pageView, int i, int i2) {
        this.pageView = pageView;
        this.startIndex = i;
        this.endIndex = i2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(12466, this) == null) {
            List buildPreloadItemsOf = this.pageView.collectPrefetchItems(this.startIndex, this.endIndex, this.pageView.adapter.getFeedItems(), NetworkUtils.isWifiNetworkConnected(this.pageView.mContext));
            // An empty result sends nothing.
            if (buildPreloadItemsOf.size() > 0) {
                RxBus.unregisterAsync(new ListStateHolder(buildPreloadItemsOf, 2));
            }
        }
    }
}
