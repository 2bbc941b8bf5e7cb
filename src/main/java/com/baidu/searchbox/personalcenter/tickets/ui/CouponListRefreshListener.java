/*
 * Turns pull gestures on the coupon list into CouponDataManager requests for the given fragment.
 * Pulling down reloads with a null anchor, and pulling up passes the last loaded coupon as the
 * anchor.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.widget.ListView;

import com.baidu.searchbox.personalcenter.tickets.cache.CouponDataManager;
import com.baidu.searchbox.personalcenter.tickets.model.CouponCardData;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;

import java.util.List;

/**
 * Description: Manage List Refresh
 *
 */
public class CouponListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    public final TicketCouponActivity.CouponListFragment pagerAdapter;

    public CouponListRefreshListener(final TicketCouponActivity.CouponListFragment fragment) {
        this.pagerAdapter = fragment;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // A null anchor requests the list from its start. The true flag is the same one the
        // pull-up path passes, while page selection passes false.
        CouponDataManager.getInstance().requestCoupons(null, pagerAdapter, true);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        List<CouponCardData> adapterList = TicketCouponActivity.CouponListFragment.getCouponData(pagerAdapter).getCouponList();
        // With a null or empty coupon list, no request is sent. Otherwise, with 20 items for
        // example, the item at index 19 becomes the anchor.
        if (adapterList != null && adapterList.size() > 0) {
            CouponCardData card = adapterList.get(adapterList.size() - 1);
            CouponDataManager.getInstance().requestCoupons(card, pagerAdapter, true);
        }
    }
}
