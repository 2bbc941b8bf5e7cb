/*
 * Treats a tap on a row's swipe menu as a long-press. It creates the handler for the item's type,
 * calls onLongClick with the state as listener and records a click statistic. The menu item index
 * is never examined, so every menu item takes the same deletion path.
 */
package com.baidu.searchbox.push.home;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.push.MyMessageItem;
import com.baidu.searchbox.push.MyMessageItemHandler;
import com.baidu.searchbox.ui.swipe.SwipeMenu;
import com.baidu.searchbox.ui.swipe.SwipeMenuListView;

public class SwipeMenuItemListener implements SwipeMenuListView.OnMenuItemClickListener {

    public final MessageAggregateState state;

    public SwipeMenuItemListener(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // A null adapter, a null item or no handler for the type skips both the action and the
        // statistic.
        if (MessageAggregateState.getAdapter(state) != null) {
            MyMessageItem item = (MyMessageItem) MessageAggregateState.getAdapter(state).getItem(position);
            if (item != null) {
                MyMessageItemHandler handler = MyMessageItemHandler.create(item.type, false);
                if (handler != null) {
                    handler.onLongClick(item, state);
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015627");
                }
            }
        }
        // Returns false on every path, whether or not a handler ran.
        return false;
    }
}
