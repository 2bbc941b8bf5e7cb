/*
 * Reacts to a night mode change by refreshing the header's skin text and sliding tabs, then
 * invalidating the news header view, when it exists, so it redraws.
 */
package com.baidu.searchbox.home;

import com.baidu.searchbox.skin.listener.NightModeListener;

public class HomeHeaderNightModeListener implements NightModeListener {
    public final HomeHeaderLayout header;

    public HomeHeaderNightModeListener(HomeHeaderLayout header) {
        this.header = header;
    }

    @Override
    public void onNightModeChanged(boolean isNight) {
        this.header.refreshSkinText();
        this.header.refreshSlidingTabs();
        if (this.header.newsHeaderView != null) {
            this.header.newsHeaderView.invalidate();
        }
    }
}
