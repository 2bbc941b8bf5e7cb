package com.baidu.searchbox.push;

import android.util.Log;

import java.util.List;

/**
 * Reloads the first page of up to 20 messages and replaces the stream's list entirely.
 */
public class RefreshMessagesTask implements Runnable {
    public final MessageStreamState state;

    public RefreshMessagesTask(MessageStreamState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (MessageStreamState.getMessageProvider(state) != null) {
            // A null start makes PaMessageStream fetch from id 0.
            List<?> fetchList = MessageStreamState.getMessageProvider(state).splitItems(null, 20);
            List<PushMessage> list = MessageStreamState.getMessageProvider(state).parseMessages(fetchList);
            boolean success = true;
            if (!MessageStreamState.getMessageProvider(state).hasMoreItems()) {
                success = false;
            }
            if (!success && MessageStreamState.DEBUG) {
                Log.d("MessageStreamState", "setHasRead failed in MessageStreamState refreshMessageListAsync!");
            }
            MessageStreamState.setMessageList(state, list);
            MessageStreamState.sortMessages(state, MessageStreamState.getMessageList(state));
            // Relies on parseMessages returning a non-null list, as PaMessageStream's always does.
            MessageStreamState.updateMessageList(state, MessageStreamState.getMessageList(state), true, false, true, MessageStreamState.getMessageList(state).size());
        }
    }
}
