package com.baidu.searchbox.lockscreen;

import android.support.v4.view.ViewPager;

/**
 * Follows the page shown in the lock screen's pager: the video of the page left is paused, the new
 * page is marked read, more cards are fetched near the end, and its video starts after 500 ms.
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final LockScreenActivity activity;

    public PageChangeListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pauseVideoPage(activity.currentPageIndex, 0);
        activity.currentPageIndex = position;
        activity.markPageRead(position);
        activity.updateLastPageFlag();
        activity.loadMoreIfNeeded(position);
        activity.playVideoPage(position, 500);
    }
}
