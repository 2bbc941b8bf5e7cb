/*
 * Fetches the current items for the state's type pair and, when there is at least one, asks the
 * sociality HTTP helper to load their remarks. The refresh flag is passed through, and results
 * come back through a RemarkNetCallback bound to this task.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.sociality.SocialityHttpMethodUtils;

import java.util.List;

public class LoadRemarkTask implements Runnable {

    public final MessageAggregateState state;
    public final boolean refresh;

    public LoadRemarkTask(MessageAggregateState state, boolean refresh) {
        this.state = state;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        List<MyMessageItem> items = MessageAggregateState.getCreator(state).getItems(MessageAggregateState.getMsgType(state), MessageAggregateState.getMsgClassType(state));
        // A null or empty list skips the network call, so no callback fires at all.
        if (items != null && items.size() > 0) {
            SocialityHttpMethodUtils.loadRemarks(state.getApplicationContext(),
                    items, refresh,
                    new RemarkNetCallback(this));
        }
    }
}
