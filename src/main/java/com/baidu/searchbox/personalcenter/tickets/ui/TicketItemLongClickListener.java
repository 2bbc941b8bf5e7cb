/*
 * Long-press listener for ticket rows. It takes no action and returns false, so under the
 * AdapterView contract the long click is not consumed.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.view.View;
import android.widget.AdapterView;

public class TicketItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final TicketCouponActivity.TicketListFragment ticketsFragment;

    public TicketItemLongClickListener(final TicketCouponActivity.TicketListFragment fragment) {
        this.ticketsFragment = fragment;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> parent, final View view,
                                   final int position, final long id) {
        return false;
    }
}
