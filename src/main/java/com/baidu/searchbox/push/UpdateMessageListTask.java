/*
 * Gives a new message list to the adapter and moves the list view to a given position. With
 * clearFirst set, the refreshing state is updated from hasMore before the list is applied.
 * reloadNormalMessages runs last when scrollToEnd is set. Nothing happens without an adapter.
 */
package com.baidu.searchbox.push;

import java.util.List;

public class UpdateMessageListTask implements Runnable {
    public final MessageStreamState state;
    public final boolean clearFirst;
    public final boolean hasMore;
    public final List list;
    public final int position;
    public final boolean scrollToEnd;

    public UpdateMessageListTask(MessageStreamState state, boolean clearFirst, boolean hasMore, List list, int position, boolean scrollToEnd) {
        this.state = state;
        this.clearFirst = clearFirst;
        this.hasMore = hasMore;
        this.list = list;
        this.position = position;
        this.scrollToEnd = scrollToEnd;
    }

    @Override
    public void run() {
        if (state.adapter != null) {
            if (clearFirst) {
                state.setRefreshingState(hasMore);
            }
            state.adapter.setMessages(list);
            if (state.mListView != null) {
                // The empty view is shown only when a list view exists, unlike
                // UpdateMessageListScrollTask, which checks only the adapter.
                if (list == null || list.size() <= 0) {
                    state.showEmptyView();
                }
                // position goes straight to setSelection; the refresh tasks pass a message count
                // here.
                state.mListView.setSelection(position);
            }
            if (scrollToEnd) {
                state.reloadNormalMessages();
            }
        }
    }
}
