/*
 * Tracks the home scroll state in HomeFeedView.mHomeState and mirrors it to TabController. A real
 * transition is handed to handleScrollState with the old and new states, while a repeat of the
 * current state resets the feed pager to its first page without animation.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.titan.runtime.Interceptable;

public class HomeStateListener implements HomeScrollView.OnStateChangeListener {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public HomeStateListener(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public void onStateChanged(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(22220, this, i) == null) {
            if (this.feedView.mHomeState != i) {
                this.feedView.handleScrollState(this.feedView.mHomeState, i);
            } else if (this.feedView.feedPagerContainer != null && this.feedView.feedPagerContainer.getViewPager() != null) {
                this.feedView.feedPagerContainer.getViewPager().setCurrentItem(0, false);
            }
            // Stored only after the branch, so both the comparison and handleScrollState use the
            // previous value.
            this.feedView.mHomeState = i;
            TabController.INSTANCE.setHomeState(this.feedView.mHomeState);
        }
    }
}
