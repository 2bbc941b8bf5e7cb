/*
 * Runnable that starts a refresh with source "4" on the fragment held by a ChannelDataListener.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.titan.runtime.Interceptable;

public class FeedPageRefreshRunnable implements Runnable {
    public static Interceptable $ic;
    public final ChannelDataListener holder;

    public FeedPageRefreshRunnable(ChannelDataListener channelDataListener) {
        this.holder = channelDataListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(20342, this) == null) {
            // The page is reached through the holder's fragment field, which must be set by the
            // time this runs.
            this.holder.fragment.triggerRefresh("4");
        }
    }
}
