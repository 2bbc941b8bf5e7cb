/*
 * Supplies the order-center pager with one order list per page, with as many pages as the
 * activity's tab host has tabs. getItem builds a new OrderListFragment for page 0, 1 or 2, each
 * with the filter condition fixed at construction, and stores it in the matching activity slot,
 * where OrderPageChangeListener finds it. Any other position returns null.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OrderPagerAdapter extends FragmentPagerAdapter {

    private final OrderCenterActivity activity;
    private final String filter;

    public OrderPagerAdapter(OrderCenterActivity activity, FragmentManager fm, String filter) {
        super(fm);

        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public int getCount() {
        return OrderCenterActivity.getPagerTabHost(activity).getTabCount();
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        switch (position) {
        case 0:
            OrderCenterActivity.setAllFragment(activity, OrderCenterActivity.OrderListFragment.newInstance(0, filter));
            fragment = OrderCenterActivity.getAllFragment(activity);
            break;
        case 1:
            OrderCenterActivity.setPendingFragment(activity, OrderCenterActivity.OrderListFragment.newInstance(1, filter));
            fragment = OrderCenterActivity.getPendingFragment(activity);
            break;
        case 2:
            OrderCenterActivity.setFinishedFragment(activity, OrderCenterActivity.OrderListFragment.newInstance(2, filter));
            fragment = OrderCenterActivity.getFinishedFragment(activity);
            break;
        }
        return fragment;
    }
}
