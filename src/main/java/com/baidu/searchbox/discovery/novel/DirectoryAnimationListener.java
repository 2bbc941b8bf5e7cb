/*
 * Animation listener for opening the activity's pager tab host. At start it makes the host visible
 * so the animation can be seen; at end it turns on the close background, clears the finished
 * animation and selects the directory tab.
 */
package com.baidu.searchbox.discovery.novel;

import android.view.View;
import android.view.animation.Animation;

public class DirectoryAnimationListener implements
        Animation.AnimationListener {

    public final DiscoveryNovelDetailActivity activity;

    public DirectoryAnimationListener(
            DiscoveryNovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DiscoveryNovelDetailActivity.getPagerTabHost(activity).setCloseBgVisibility(true);
        DiscoveryNovelDetailActivity.getPagerTabHost(activity).clearAnimation();
        // The tab is picked by the ordinal of Tabs.DIRECTORY, so the order of that enum's
        // constants stands for the tab positions.
        DiscoveryNovelDetailActivity.getPagerTabHost(activity).selectTab(DiscoveryNovelDetailActivity.Tabs.DIRECTORY.ordinal());
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {
        DiscoveryNovelDetailActivity.getPagerTabHost(activity).setVisibility(View.VISIBLE);
    }
}
