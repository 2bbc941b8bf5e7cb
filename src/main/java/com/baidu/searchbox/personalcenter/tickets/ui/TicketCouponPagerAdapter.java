/*
 * Supplies the two fragments of the ticket/coupon pager and records each new fragment on the
 * activity, where the page-change listener later finds it. The page count follows the tab host's
 * tab count.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TicketCouponPagerAdapter extends FragmentPagerAdapter {

    public final TicketCouponActivity activity;

    public TicketCouponPagerAdapter(final TicketCouponActivity activity,
                             final FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return TicketCouponActivity.getTabHost(activity).getTabCount();
    }

    @Override
    public Fragment getItem(final int position) {
        // FragmentPagerAdapter calls getItem only when it has no fragment for that position yet,
        // so the activity's reference is replaced only when a fragment is created. Positions other
        // than 0 and 1 return null.
        Fragment fragment = null;
        switch (position) {
            case 0:
                // The coupon fragment is built with the activity's coupon arguments; the ticket
                // fragment at position 1 takes no arguments.
                TicketCouponActivity.setCouponListFragment(activity,
                        TicketCouponActivity.CouponListFragment.newInstance(
                                TicketCouponActivity.getCouponArgument(activity)));
                fragment = TicketCouponActivity.getCouponListFragment(activity);
                break;

            case 1:
                TicketCouponActivity.setTicketListFragment(activity, new TicketCouponActivity.TicketListFragment());
                fragment = TicketCouponActivity.getTicketListFragment(activity);
                break;

            default:
                break;
        }

        return fragment;
    }
}
