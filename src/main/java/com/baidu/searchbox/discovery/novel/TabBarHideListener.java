/*
 * Answers the tab bar's close event by sliding the tab host out with the activity's slide-out
 * animation, unless the $ic hook handles the call.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;

import com.baidu.searchbox.discovery.novel.pager.NovelPagerTabBar;
import com.baidu.titan.runtime.Interceptable;

public class TabBarHideListener implements NovelPagerTabBar.CloseListener {
    // Runtime patch hook; when set it may take over the method calls
    public static Interceptable $ic;
    public final DiscoveryNovelDetailActivity activity;

    public TabBarHideListener(DiscoveryNovelDetailActivity activityIn) {
        activity = activityIn;
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48953, this) == null) {
            // The animation runs only for a tab host that exists and is visible, so closing a
            // panel that is already hidden does not replay the slide-out; this listener never
            // changes visibility itself.
            if (DiscoveryNovelDetailActivity.getPagerTabHost(activity) != null
                    && DiscoveryNovelDetailActivity.getPagerTabHost(activity).getVisibility() == View.VISIBLE) {
                DiscoveryNovelDetailActivity.getPagerTabHost(activity)
                        .startAnimation(DiscoveryNovelDetailActivity.getSlideOutAnimation(activity));
            }
        }
    }
}
