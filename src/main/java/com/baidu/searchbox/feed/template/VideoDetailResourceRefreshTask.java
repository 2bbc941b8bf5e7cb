/*
 * Runnable that re-applies a VideoDetailResourceView's description text from its feedItem. It
 * reads the item when it runs, not when it is posted, so it picks up whatever item is set at that
 * moment.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.titan.runtime.Interceptable;

public class VideoDetailResourceRefreshTask implements Runnable {
    public static Interceptable $ic;
    public final VideoDetailResourceView resourceView;

    public VideoDetailResourceRefreshTask(VideoDetailResourceView resourceView) {
        this.resourceView = resourceView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(14494, this) != null) {
            return;
        }
        this.resourceView.setDescriptionText(this.resourceView.feedItem);
    }
}
