/*
 * Click listener for one tab position of a PagerSlidingTabStrip. Clicking another tab unselects
 * the current tab view and moves the pager here. Clicking the current tab calls the reselect
 * listener, if one is set.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.view.View;

public class TabClickListener implements View.OnClickListener {

    public final int position;
    public final PagerSlidingTabStrip tabStrip;

    public TabClickListener(PagerSlidingTabStrip tabs, int position) {
        tabStrip = tabs;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // a click on the tab already shown only notifies the reselect listener
        if (PagerSlidingTabStrip.getPager(tabStrip).getCurrentItem() != position) {
            // The unselect happens before setCurrentItem, because afterwards the current item
            // already names the new tab.
            PagerSlidingTabStrip.unselectTab(tabStrip, tabStrip.getTabsContainer().getChildAt(PagerSlidingTabStrip.getPager(tabStrip).getCurrentItem()));
            PagerSlidingTabStrip.getPager(tabStrip).setCurrentItem(position);
        } else if (PagerSlidingTabStrip.getOnTabReselectedListener(tabStrip) != null) {
            PagerSlidingTabStrip.getOnTabReselectedListener(tabStrip).onTabReselected(position);
        }
    }
}
