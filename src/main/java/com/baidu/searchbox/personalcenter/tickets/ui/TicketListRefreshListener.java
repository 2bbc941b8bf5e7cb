/*
 * Turns pull gestures on the ticket list into TicketDataManager requests for the given fragment.
 * Pulling down reloads with a null anchor, and pulling up passes the last loaded ticket as the
 * anchor.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.widget.ListView;

import com.baidu.searchbox.personalcenter.tickets.cache.TicketDataManager;
import com.baidu.searchbox.personalcenter.tickets.model.TicketData;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshBase;

import java.util.List;

public class TicketListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    public final TicketCouponActivity.TicketListFragment ticketsFragment;

    public TicketListRefreshListener(final TicketCouponActivity.TicketListFragment fragment) {
        this.ticketsFragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // The true flag here matches the one used by the retry button and by pull-up, while page
        // selection passes false.
        TicketDataManager.getInstance().requestTickets(null, ticketsFragment, true);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
        // A null or empty item list sends no request. With 10 items, for example, the item at
        // index 9 becomes the anchor.
        List<TicketData> adapterList = TicketCouponActivity.TicketListFragment.getTicketData(ticketsFragment).getItems();
        if (adapterList != null && adapterList.size() > 0) {
            TicketData data = adapterList.get(adapterList.size() - 1);
            TicketDataManager.getInstance().requestTickets(data, ticketsFragment, true);
        }
    }
}
