/*
 * Handles taps on ticket rows by passing the tapped ticket's action to Utility.invokeAction in the
 * fragment's host context. Views that are not TicketItemView are ignored.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.searchbox.personalcenter.tickets.model.TicketData;
import com.baidu.searchbox.personalcenter.tickets.ui.widgets.TicketItemView;
import com.baidu.searchbox.util.Utility;

public class TicketItemClickListener implements AdapterView.OnItemClickListener {

    public final TicketCouponActivity.TicketListFragment ticketsFragment;

    public TicketItemClickListener(final TicketCouponActivity.TicketListFragment fragment) {
        this.ticketsFragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {
        if (!(view instanceof TicketItemView)) {
            return;
        }

        TicketItemView ticketView = (TicketItemView) view;
        TicketData data = ticketView.getmData();
        String action = data.getAction();
        // Unlike the coupon row listener, this one makes no header-map check and no null check on
        // the action before invoking it.
        Utility.invokeAction(TicketCouponActivity.TicketListFragment.getHostContext(ticketsFragment), action);
    }
}
