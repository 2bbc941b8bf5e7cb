/*
 * Gives a message list to the adapter and restores a saved scroll position, showing the empty view
 * when the list is null or empty. Nothing happens without an adapter. The scroll is skipped when
 * there is no list view.
 */
package com.baidu.searchbox.push;

import java.util.List;

public class UpdateMessageListScrollTask implements Runnable {
    public final MessageStreamState state;
    public final List list;
    public final int scrollX;
    public final int scrollY;

    public UpdateMessageListScrollTask(MessageStreamState state, List list, int scrollX, int scrollY) {
        this.state = state;
        this.list = list;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        if (state.adapter != null) {
            state.adapter.setMessages(list);
            if (list == null || list.size() <= 0) {
                state.showEmptyView();
            }
            if (state.mListView != null) {
                state.mListView.scrollTo(scrollX, scrollY);
            }
        }
    }
}
