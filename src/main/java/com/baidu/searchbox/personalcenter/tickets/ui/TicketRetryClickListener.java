/*
 * Retry button for the ticket list. It replaces any loading view under the fragment's loading
 * parent with a fresh one, then requests tickets again from the start.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.view.View;

import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.searchbox.personalcenter.tickets.cache.TicketDataManager;

public class TicketRetryClickListener implements View.OnClickListener {
    public final TicketCouponActivity.TicketListFragment ticketsFragment;

    public TicketRetryClickListener(final TicketCouponActivity.TicketListFragment fragment) {
        this.ticketsFragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        LoadingViewUtils.removeLoadingView(TicketCouponActivity.TicketListFragment.getLoadingParent(ticketsFragment));
        LoadingViewUtils.showLoadingView(TicketCouponActivity.TicketListFragment.getHostContext(ticketsFragment),
                TicketCouponActivity.TicketListFragment.getLoadingParent(ticketsFragment));
        // A null anchor and the true flag are used here, the same arguments that pull-down passes.
        TicketDataManager.getInstance().requestTickets(null, ticketsFragment, true);
    }
}
