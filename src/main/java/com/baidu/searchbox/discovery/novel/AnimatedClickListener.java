/*
 * Plays the screen's slide-out animation on the pager tab host when clicked, so the tab panel
 * animates away; a non-null result from the $ic hook skips this.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class AnimatedClickListener implements View.OnClickListener {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public AnimatedClickListener(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClick(View arg0) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(49400, this, arg0) == null) {
            // The tab host can be absent, so it is checked before animating; without one the click
            // does nothing.
            if (DiscoveryNovelDetailActivity.getPagerTabHost(activity) != null) {
                DiscoveryNovelDetailActivity.getPagerTabHost(activity)
                        .startAnimation(DiscoveryNovelDetailActivity.getSlideOutAnimation(activity));
            }
        }
    }
}
