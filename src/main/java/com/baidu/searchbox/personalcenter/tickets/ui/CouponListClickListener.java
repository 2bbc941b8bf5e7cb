/*
 * Forwards every click on a view it is set on to the coupon fragment's static onViewClick, passing
 * only the view id, so the fragment decides what each id means.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.view.View;

public class CouponListClickListener implements View.OnClickListener {

    public final TicketCouponActivity.CouponListFragment pagerAdapter;

    public CouponListClickListener(final TicketCouponActivity.CouponListFragment fragment) {
        this.pagerAdapter = fragment;
    }

    @Override
    public void onClick(final View v) {
        TicketCouponActivity.CouponListFragment.onViewClick(pagerAdapter, v.getId());
    }
}
