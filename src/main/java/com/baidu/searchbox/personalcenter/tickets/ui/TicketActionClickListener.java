/*
 * Handles the action button of the ticket list and chooses what to do by the ticket data's error
 * code. Code "200" invokes the empty-state action. Any other code runs the error command, but only
 * when that command is non-empty and Utility reports it available. Nothing happens while the
 * fragment has no ticket data.
 */
package com.baidu.searchbox.personalcenter.tickets.ui;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.util.Utility;

public class TicketActionClickListener implements View.OnClickListener {
    public final TicketCouponActivity.TicketListFragment ticketsFragment;

    public TicketActionClickListener(final TicketCouponActivity.TicketListFragment fragment) {
        this.ticketsFragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        if (TicketCouponActivity.TicketListFragment.getTicketData(ticketsFragment) != null) {
            // TextUtils.equals accepts null, so a missing error code simply takes the else branch.
            if (TextUtils.equals(TicketCouponActivity.TicketListFragment.getTicketData(ticketsFragment).getErrCode(),
                    "200")) {
                String action = TicketCouponActivity.TicketListFragment.getTicketData(ticketsFragment).getEmptyAction();
                Utility.invokeAction(TicketCouponActivity.TicketListFragment.getHostContext(ticketsFragment), action);
            } else {
                String command = TicketCouponActivity.TicketListFragment.getTicketData(ticketsFragment).getErrCommand();
                if (!TextUtils.isEmpty(command) && Utility.isCommandAvaliable(TicketCouponActivity.TicketListFragment.getHostContext(ticketsFragment), command)) {
                    // 不可用的状态下，点击去查看，执行调用命令
                    Utility.invokeCommand(TicketCouponActivity.TicketListFragment.getHostContext(ticketsFragment), command);
                }
            }
        }
    }
}
