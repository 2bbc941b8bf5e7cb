/*
 * Routes bottom-tab taps to HomeTabController.onTabClicked with a reason string chosen from the
 * tapped tab and the current tab. It then records the video tab variant and passes the click on to
 * the parent listener.
 */
package com.baidu.searchbox.home.tabs;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tab.model.VideoTabTracker;

public class TabClickListener extends BottomNavigationItemView.DelegatingClickListener {
    public final HomeTabController tabHost;

    public TabClickListener(HomeTabController homeTabController) {
        this.tabHost = homeTabController;
    }

    @Override // android.view.View.OnClickListener, com.baidu.searchbox.home.tabs.BottomNavigationItemView.DelegatingClickListener
    public void onClick(View view) {
        // A null view, or a view of any other type, skips all of this but still reaches
        // super.onClick.
        if (view != null && (view instanceof BottomNavigationItemView)) {
            BottomNavigationItemView itemView = (BottomNavigationItemView) view;
            String tag = (String) itemView.getTag();
            String currentTabTag = this.tabHost.getCurrentTabTag();
            // Example: tapping Feed while Feed is current, its badge is shown and channel "1" is
            // selected hides the badge and reports a badge refresh. The same tap with no badge
            // reports a home refresh only if the home state is also 0. Every other case reports
            // go-home.
            if (TextUtils.equals(tag, currentTabTag) && TextUtils.equals(tag, "Feed") && itemView.isBadgeShown() && TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), "1")) {
                itemView.setBadgeShow(false);
                this.tabHost.onTabClicked(tag, currentTabTag, "home_tab_click_badge_refresh");
            } else if (TextUtils.equals(tag, currentTabTag) && TextUtils.equals(tag, "Feed") && !itemView.isBadgeShown() && TabController.INSTANCE.getHomeState() == 0 && TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), "1")) {
                this.tabHost.onTabClicked(tag, currentTabTag, "home_tab_click_home_refresh");
            } else {
                this.tabHost.onTabClicked(tag, currentTabTag, "home_tab_click_go_home");
            }
            // Only Video and VideoMini set the tracker type (0 and 1); other tags leave it
            // unchanged.
            if (TextUtils.equals(tag, "Video")) {
                VideoTabTracker.INSTANCE.setType(0);
            } else if (TextUtils.equals(tag, "VideoMini")) {
                VideoTabTracker.INSTANCE.setType(1);
            }
        }
        super.onClick(view);
    }
}
