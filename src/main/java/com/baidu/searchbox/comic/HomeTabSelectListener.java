package com.baidu.searchbox.comic;

import com.baidu.searchbox.comic.slidingtab.SlidingTabLayout;

public class HomeTabSelectListener implements SlidingTabLayout.OnTabClickListener {
    public final ComicHomeActivity homeActivity;

    public HomeTabSelectListener(ComicHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onTabClicked(int position) {
        // Clicking the current tab reports nothing. Otherwise the key is taken from the tapped position.
        if (homeActivity.currentTab != position) {
            ComicHomeActivity.invokeReportClick(homeActivity, ComicHomeActivity.tabKeys[position]);
        }
    }
}
