/*
 * Loads the next page of up to 20 messages from the given item on a background thread and marks
 * the conversation read. It then reconciles the page with the shared list, sorts the list and
 * passes it to updateMessageList. The number of new messages is both the count and the source of
 * the third flag, which is true only when the page added nothing.
 */
package com.baidu.searchbox.push;

import android.os.Process;
import android.util.Log;

import java.util.List;

public class RefreshMoreMessagesTask implements Runnable {
    public final MessageStreamState state;
    public final PushMessage item;

    public RefreshMoreMessagesTask(MessageStreamState state, PushMessage item) {
        this.state = state;
        this.item = item;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (state.messageProvider != null) {
            // item is the paging anchor; PaMessageStream uses its msgId, or 0 when it is null or
            // of another type.
            List<?> fetchList = state.messageProvider.splitItems(item, 20);
            List<PushMessage> list = state.messageProvider.parseMessages(fetchList);
            boolean success = true;
            // markAsRead is called for its side effect. A false result is only logged.
            if (!state.messageProvider.markAsRead()) {
                success = false;
            }
            if (!success && MessageStreamState.DEBUG) {
                Log.d("MessageStreamState", "setHasRead failed in MessageStreamState refreshMoreMessageListAsync!");
            }
            int newItems = 0;
            if (state.messageList != null) {
                // With a list already loaded, countNewMessagesInList decides how many fetched
                // messages count as new.
                newItems = state.countNewMessagesInList(list, state.messageList);
            } else {
                state.messageList = list;
                // With no list yet, the whole page counts as new, and a null page counts as 0.
                newItems = state.messageList == null ? 0 : state.messageList.size();
            }
            state.sortMessages(state.messageList);
            state.updateMessageList(state.messageList, true, newItems == 0, true, newItems);
        }
    }
}
