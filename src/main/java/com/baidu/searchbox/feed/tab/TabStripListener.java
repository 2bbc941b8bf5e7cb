/*
 * Reacts to the sliding tab layout's badge and main-tab selection changes by updating badge state
 * and the count-up timer.
 */
package com.baidu.searchbox.feed.tab;

import com.baidu.searchbox.feed.tab.model.TabController;

public class TabStripListener implements SlidingTabLayout.TabNewTipChangeListener {
    public final FeedTabHost host;

    public TabStripListener(FeedTabHost host) {
        this.host = host;
    }

    @Override
    public void onBadgeVisibilityChanged(boolean visible) {
        // Reloads badge state, with showBadgeIfInvalid true only when the home state is 2.
        host.loadBadgeState(TabController.INSTANCE.getHomeState() == 2);
    }

    @Override
    public void onMainTabSelectionChanged(boolean isShow) {
        // Any selection change first hides the guide tip or badge. Showing restarts the timer and
        // records a new start time; hiding stops it.
        if (FeedTabHost.isLeftPosition(host) || FeedTabHost.isCenterPosition(host)) {
            FeedTabHost.getTabLayout(host).getSlidingTabLayout().setGuideTipVisible(false);
        } else {
            FeedTabHost.setBadgeVisible(host, false);
        }
        if (isShow) {
            FeedTabHost.getCountUpTimer(host).restart();
            FeedTabHost.saveCountUpTimeNow(host);
        } else {
            FeedTabHost.getCountUpTimer(host).stop();
        }
    }
}
