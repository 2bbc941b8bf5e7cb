/*
 * Closes any open menu on the activity's three order lists whenever a page is selected. Each list
 * is checked for null first, because a pager adapter creates a list only when its page is first
 * needed. Scroll-state changes are ignored.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;

public class OrderPageChangeListener implements BdPagerTabHost.OnPageChangeListener {

    private final OrderCenterActivity activity;

    public OrderPageChangeListener(OrderCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (OrderCenterActivity.getAllFragment(activity) != null) {
            OrderCenterActivity.OrderListFragment.dismissMenuOf(OrderCenterActivity.getAllFragment(activity));
        }
        if (OrderCenterActivity.getPendingFragment(activity) != null) {
            OrderCenterActivity.OrderListFragment.dismissMenuOf(OrderCenterActivity.getPendingFragment(activity));
        }
        if (OrderCenterActivity.getFinishedFragment(activity) != null) {
            OrderCenterActivity.OrderListFragment.dismissMenuOf(OrderCenterActivity.getFinishedFragment(activity));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
