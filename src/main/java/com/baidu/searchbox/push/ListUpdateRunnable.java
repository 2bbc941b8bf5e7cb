/*
 * Pushes a computed item list into the screen's adapter, first ending the refreshing state and
 * showing the empty view when the flags ask for it.
 */
package com.baidu.searchbox.push;

import java.util.List;

public class ListUpdateRunnable implements Runnable {
    public final MyMessageMainState state;
    public final List items;
    public final boolean reloadFlag;
    public final boolean flagValue;
    public final boolean clearFlag;

    public ListUpdateRunnable(MyMessageMainState state, boolean reloadFlag, boolean bool, boolean clearFlag, List items) {
        this.state = state;
        this.reloadFlag = reloadFlag;
        this.flagValue = bool;
        this.clearFlag = clearFlag;
        this.items = items;
    }

    @Override
    public void run() {
        // With no adapter, the whole update is skipped, flags included.
        if (MyMessageMainState.accessAdapter(this.state) != null) {
            if (this.reloadFlag) {
                MyMessageMainState.accessSetRefreshingState(this.state, false);
            }
            if (this.clearFlag) {
                // The empty view is shown before the data update, and the adapter gets the items
                // either way.
                MyMessageMainState.accessShowEmptyView(this.state);
            }
            MyMessageMainState.accessAdapter(this.state).updateData(this.items);
        }
    }
}
