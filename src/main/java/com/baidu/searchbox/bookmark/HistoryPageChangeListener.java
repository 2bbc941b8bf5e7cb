/*
 * Keeps the history activity's current tab in step with the pager. Each selected page is recorded,
 * reported as a "HistabClk" statistics event, and followed by a refresh of the trash button state.
 */
package com.baidu.searchbox.bookmark;

import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.titan.runtime.Interceptable;

public class HistoryPageChangeListener implements BdPagerTabHost.OnPageChangeListener {
    public static Interceptable $ic;

    public final HistoryActivity activity;

    public HistoryPageChangeListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(41500, this, state) != null) {
            return;
        }
    }

    @Override
    public void onPageSelected(int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(41501, this, position) != null) {
            return;
        }
        // Only pages 0 and 1 change the stored tab. Any other position keeps the previous tab but
        // is still reported and still refreshes the button.
        if (position == 0) {
            HistoryActivity.setCurrentTab(this.activity, 0);
        } else if (1 == position) {
            HistoryActivity.setCurrentTab(this.activity, 1);
        }
        BookmarkStatistics.reportFromEvent("HistabClk", "click");
        this.activity.updateTrashButtonState();
    }
}
