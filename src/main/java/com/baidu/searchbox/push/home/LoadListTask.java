/*
 * Loads the items for the state's message type and class type from its creator, sorts them with
 * the state's sortItems and stores them on the state. It then posts a RefreshTask to the UI thread
 * so the adapter picks up the new list.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.util.Utility;

import java.util.List;

public class LoadListTask implements Runnable {
    public final MessageAggregateState state;

    public LoadListTask(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void run() {
        List<MyMessageItem> items = MessageAggregateState.getCreator(state).getItems(MessageAggregateState.getMsgType(state), MessageAggregateState.getMsgClassType(state));
        state.sortItems(items);
        MessageAggregateState.setItems(state, items);
        // The items are stored before the UI post, so RefreshTask sees the finished, sorted list.
        Utility.runOnUiThread(new RefreshTask(this));
    }
}
