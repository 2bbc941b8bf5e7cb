/*
 * Reloads a page of up to 20 messages from the provider, replacing the shared list outright, then
 * sorts it and passes it to updateMessageList with its full size as the count.
 */
package com.baidu.searchbox.push;

import android.util.Log;

import java.util.List;

public class RefreshMessagesTask implements Runnable {
    public final MessageStreamState state;

    public RefreshMessagesTask(MessageStreamState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (state.messageProvider != null) {
            // A null start item means PaMessageStream fetches with start id 0.
            List<?> fetchList = state.messageProvider.splitItems(null, 20);
            List<PushMessage> list = state.messageProvider.parseMessages(fetchList);
            boolean success = true;
            if (!state.messageProvider.markAsRead()) {
                success = false;
            }
            if (!success && MessageStreamState.DEBUG) {
                Log.d("MessageStreamState", "setHasRead failed in MessageStreamState refreshMessageListAsync!");
            }
            // Any messages loaded or added earlier are discarded here.
            state.messageList = list;
            state.sortMessages(state.messageList);
            state.updateMessageList(state.messageList, true, false, true, state.messageList.size());
        }
    }
}
