/*
 * Handles taps on coupon list rows by invoking the tapped coupon's action in the owning fragment's
 * host context. Rows whose id is a key of the header map are ignored, as are views that are not
 * CouponItemView.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.personalcenter.tickets.ui.widgets.CouponItemView;
import com.baidu.searchbox.util.Utility;

public class CouponItemClickListener implements AdapterView.OnItemClickListener {

    public final TicketCouponActivity.CouponListFragment pagerAdapter;

    public CouponItemClickListener(final TicketCouponActivity.CouponListFragment fragment) {
        this.pagerAdapter = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        // The adapter is fetched on each click through a static accessor on the fragment, not
        // cached in this listener.
        final TicketCouponAdapter adapter = TicketCouponActivity.CouponListFragment.getAdapter(pagerAdapter);
        // Entries listed in the header map are not clickable
        if (adapter.getHeaderMap().containsKey((int)id)) {
            return;
        }
        if (!(view instanceof CouponItemView)) {
            return;
        }

        CouponItemView couponView = (CouponItemView) view;
        String action = couponView.getCouponItemData().getAction();
        // A coupon with no action does nothing when tapped.
        if (action != null) {
            Utility.invokeAction(TicketCouponActivity.CouponListFragment.getHostContext(pagerAdapter), action);
        }
    }
}
