/*
 * Feeds HomeScrollView scroll events into the shared HomeFeedView. A scroll-state change goes to
 * onDrawerStateChanged and, if a tab update is pending, syncs the tab to the new state once. Each
 * position change lazily sets up the float view, reports the offsets, and tells the pager
 * container it reached the bottom when the scroll view cannot move further down.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.titan.runtime.Interceptable;

public class FeedScrollListener implements HomeScrollView.OnScrollChangeListener {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public FeedScrollListener(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void onScrollStateChanged(int i, int i2) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(22455, this, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), null}) == null) {
            this.feedView.onDrawerStateChanged(i2);
            // tabUpdating is a one-shot flag: it is cleared after the first state change that
            // consumes it.
            if (this.feedView.tabUpdating) {
                HomeFeedView.accessSyncTabToState(this.feedView, i2);
                this.feedView.tabUpdating = false;
            }
        }
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(22456, this, new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), null}) == null) {
            this.feedView.initFloatView("initFeedFlowListener");
            this.feedView.onFeedFlowScrolled(i4, i2);
            // canScrollVertically(1) tests downward scrolling; the notice is skipped while
            // ScrollAnimatorListener holds scrollLocked, before layout, and when the pager is
            // absent or not scrollable, and it fires on every scroll event that arrives at the
            // bottom.
            if (!this.feedView.scrollLocked && this.feedView.homeScrollView.isLaidOut() && !this.feedView.homeScrollView.canScrollVertically(1) && this.feedView.feedPagerContainer != null && this.feedView.feedPagerContainer.isScrollable()) {
                this.feedView.feedPagerContainer.notifyBottomReached(2);
            }
        }
    }
}
