/*
 * Handles slide events given as OptionsHolder. It moves the home scroll view to the end of its
 * scroll range, either now or after the slide animation. For a muted event, it only flags that the
 * feed should go to the top.
 */
package com.baidu.searchbox.home.feed.widget;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.event.OptionsHolder;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class HomeFeedSlideEventHandler implements Action1 {
    // Hot-patch hook installed by the Titan runtime.
    public static Interceptable $ic;
    public final HomeFeedView homeFeedView;

    public HomeFeedSlideEventHandler(HomeFeedView homeFeedView) {
        this.homeFeedView = homeFeedView;
    }

    @Override
    public void call(Object object) {
        handleSlideEvent((OptionsHolder) object);
    }

    public void handleSlideEvent(OptionsHolder event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(22185, this, event) != null) {
            return;
        }
        // Nothing happens when the view has no scroll view or when mHomeState is 2.
        if (this.homeFeedView.homeScrollView != null && this.homeFeedView.mHomeState != 2) {
            // The event source is set to 1 before any branch runs, so it is recorded even in the
            // muted case.
            this.homeFeedView.homeScrollView.setScrollEventSource(1);
            // muted is tested before autoPlay, so it takes precedence when both are set.
            if (event.muted) {
                this.homeFeedView.homeScrollView.setNeedFeedToTop(true);
            } else if (event.autoPlay) {
                // The delay is the slide animation duration plus 100 ms. A 300 ms duration, for
                // example, gives 400 ms. HomeFeedSlideScrollTask reaches the view through this
                // handler.
                this.homeFeedView.homeScrollView.getHandler().postDelayed(new HomeFeedSlideScrollTask(this), (long) (this.homeFeedView.getResources().getInteger(R.integer.slide_anim_duration) + 100));
            } else {
                // Without autoPlay, the view scrolls to the end of its range immediately.
                this.homeFeedView.homeScrollView.scrollTo(0, this.homeFeedView.homeScrollView.getScrollRange());
            }
        }
    }
}
