/*
 * Forwards the feed view's bubble-toggle event to the shared HomeFeedState by calling its
 * toggleBackToHomeBubble. The callback first offers the call to the static interceptor, and a
 * non-null result from it skips the body.
 */
package com.baidu.searchbox.home.feed;

import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.titan.runtime.Interceptable;

public class BackToHomeBubbleListener implements HomeFeedView.ToggleBubbleListener {
    public static Interceptable $ic;
    public final HomeFeedState state;

    public BackToHomeBubbleListener(HomeFeedState state) {
        this.state = state;
    }

    @Override
    public void onToggleBubble() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(19396, this) == null) {
            this.state.toggleBackToHomeBubble();
        }
    }
}
