package com.baidu.searchbox.personalcenter.tickets.ui;

import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;

/**
 * Posted runnable that first ends the pull-to-refresh state and then tells the ticket fragment the
 * refresh is done.
 */
public class TicketListRefreshTask implements Runnable {
    public final TicketCouponActivity.TicketListFragment ticketsFragment;

    public final PullToRefreshListView listView;

    public final boolean fromUser;

    public TicketListRefreshTask(final TicketCouponActivity.TicketListFragment fragment,
                          final PullToRefreshListView listView, final boolean fromUser) {
        this.ticketsFragment = fragment;
        this.listView = listView;
        this.fromUser = fromUser;
    }

    @Override
    public void run() {
        listView.onRefreshComplete();
        TicketCouponActivity.TicketListFragment.onRefreshFinished(ticketsFragment);
    }
}
