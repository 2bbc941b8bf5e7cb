/*
 * Listens for tab scroll state changes and, once scrolling reaches "idle", asks the layout to
 * report the shown tabs, passing false.
 */
package com.baidu.searchbox.feed.tab;

import android.text.TextUtils;

public class TabStateListener implements SlidingTabLayout.TabScrollListener {
    public final SlidingTabLayout tabLayout;

    public TabStateListener(SlidingTabLayout layout) {
        this.tabLayout = layout;
    }

    @Override
    public void onScrollStateChanged(String state) {
        if (TextUtils.equals(state, "idle")) {
            tabLayout.reportTabShow(false);
        }
    }
}
