/*
 * Handles taps on swipe-menu buttons by running the same long-press handler a row uses, chosen by
 * the item's type and home flag, and then logging a statistics event.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ui.swipe.SwipeMenu;
import com.baidu.searchbox.ui.swipe.SwipeMenuListView;

public class SwipeMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    public final MyMessageMainState state;

    public SwipeMenuItemClickListener(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu swipemenu, int menuindex) {
        // If there is no adapter, no item at the position or no handler for the item's type, the
        // tap does nothing.
        if (MyMessageMainState.accessAdapter(this.state) != null) {
            MyMessageItem itemObject = (MyMessageItem) MyMessageMainState.accessAdapter(this.state).getItem(position);
            if (itemObject != null) {
                MyMessageItemHandler itemHandle = MyMessageItemHandler.create(itemObject.type, itemObject.isHomeItem);
                if (itemHandle != null) {
                    // The state is passed as the listener, so it receives the handler's outcome;
                    // menuindex is never read, so any button runs the long-press action.
                    itemHandle.onLongClick(itemObject, this.state);
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "015627");
                }
            }
        }
        // false is returned in every case.
        return false;
    }
}
