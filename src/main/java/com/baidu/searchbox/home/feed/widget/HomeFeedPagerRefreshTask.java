package com.baidu.searchbox.home.feed.widget;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that scrolls the sliding tab strip to the tab update position.
 */
public class HomeFeedPagerRefreshTask implements Runnable {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedPagerRefreshTask(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22201, this) != null) {
            return;
        }
        // setSlidingTabFlag(true) is set before setSlidingTabScroll so the flag is already in place when the
        // scroll runs. Offset 0 is used.
        this.homeFeedView.slidingTab.setSlidingTabFlag(true);
        this.homeFeedView.slidingTab.setSlidingTabScroll(this.homeFeedView.tabUpdatePosition, 0);
    }
}
