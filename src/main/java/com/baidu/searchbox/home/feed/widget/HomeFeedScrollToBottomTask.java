package com.baidu.searchbox.home.feed.widget;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable that, while the home scroll view reports state 2, scrolls it so that the top of the
 * feed container's last child lands at the top of the view.
 */
public class HomeFeedScrollToBottomTask implements Runnable {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedScrollToBottomTask(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(22146, this) != null) {
            return;
        }
        if (this.homeFeedView.homeScrollView.getCurrentState() == 2) {
            int childCount = this.homeFeedView.feedContainer.getChildCount();
            // An empty container is skipped. Otherwise, if the last child's top is 1200, the
            // result is scrollTo(0, 1200).
            if (childCount > 0) {
                this.homeFeedView.homeScrollView.scrollTo(0, this.homeFeedView.feedContainer.getChildAt(childCount - 1).getTop());
            }
        }
    }
}
