/*
 * Answers HomeScrollView's question of whether it may scroll: true only when the feed pager
 * container exists and reports itself scrollable.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ScrollableChecker implements HomeScrollView.HomeScrollActionListener {
    public static Interceptable $ic;
    public final HomeFeedView feedView;

    public ScrollableChecker(HomeFeedView homeFeedView) {
        this.feedView = homeFeedView;
    }

    @Override
    public boolean canScroll() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable == null || (invokeV = interceptable.invokeV(22222, this)) == null) {
            return this.feedView.feedPagerContainer != null && this.feedView.feedPagerContainer.isScrollable();
        }
        // A hook result overrides the computed answer.
        return invokeV.booleanValue;
    }
}
