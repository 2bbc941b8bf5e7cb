/*
 * When run, hands a shelf entry and a refresh flag to the detail activity's onNovelInfoReady, so
 * the call can be posted and made later.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.story.NovelBookInfo;
import com.baidu.titan.runtime.Interceptable;

/**
 * Passes the novel info to the detail activity.
 */
public class DetailRefreshRunnable implements Runnable {
    public static Interceptable $ic;
    public final NovelJavaScriptInterface jsInterface;
    public final DiscoveryNovelDetailActivity activity;
    public final NovelBookInfo shelfEntry;
    /**
     * Forwarded as is to onNovelInfoReady together with shelfEntry; both values are fixed at
     * construction.
     */
    public final boolean refresh;

    public DetailRefreshRunnable(final NovelJavaScriptInterface jsInterface, final DiscoveryNovelDetailActivity activity, final NovelBookInfo shelfEntry, final boolean refresh) {
        this.jsInterface = jsInterface;
        this.activity = activity;
        this.shelfEntry = shelfEntry;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48542, this) == null) {
            // Nothing runs when $ic answers non-null.
            activity.onNovelInfoReady(shelfEntry, refresh);
        }
    }
}
