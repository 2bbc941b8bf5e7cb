package com.baidu.searchbox.personalcenter.tickets.ui;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;

/**
 * Description: refresh task
 *
 */
public class CouponListRefreshTask implements Runnable {

    /**
     * Posted runnable that first ends the pull-to-refresh state and then tells the coupon fragment
     * the refresh is done.
     */
    public final PullToRefreshListView listView;

    public final boolean fromUser;

    public final TicketCouponActivity.CouponListFragment pagerAdapter;

    public CouponListRefreshTask(final TicketCouponActivity.CouponListFragment fragment,
                          final PullToRefreshListView listView, final boolean fromUser) {
        this.pagerAdapter = fragment;
        this.listView = listView;
        this.fromUser = fromUser;
    }

    @Override
    public void run() {
        listView.onRefreshComplete();
        TicketCouponActivity.CouponListFragment.onRefreshFinished(pagerAdapter);
    }
}
