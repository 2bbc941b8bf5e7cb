/*
 * Detects when the tab layout's horizontal scroll has settled, then notifies its scroll listener
 * with the state "idle".
 */
package com.baidu.searchbox.feed.tab;

public class ScrollIdleRunnable implements Runnable {
    public final SlidingTabLayout tabLayout;

    public ScrollIdleRunnable(SlidingTabLayout layout) {
        this.tabLayout = layout;
    }

    // Polls the scroll position until it stops changing, then reports the idle state.
    @Override
    public void run() {
        // selectedPosition holds the scrollX read on the previous run, so two equal readings 500
        // ms apart count as idle. Otherwise the new reading is stored and the check runs again.
        if (tabLayout.getScrollX() == tabLayout.selectedPosition) {
            tabLayout.scrollState = "idle";
            if (tabLayout.tabScrollListener != null) {
                tabLayout.tabScrollListener.onScrollStateChanged(tabLayout.scrollState);
            }
            tabLayout.mHandler.removeCallbacks(this);
        } else {
            tabLayout.selectedPosition = tabLayout.getScrollX();
            tabLayout.mHandler.postDelayed(this, 500);
        }
    }
}
