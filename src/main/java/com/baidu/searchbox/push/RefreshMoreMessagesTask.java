package com.baidu.searchbox.push;

import android.os.Process;
import android.util.Log;

import java.util.List;

/**
 * Loads the next page of up to 20 messages starting from item and merges it into the stream's
 * list.
 */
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
        if (MessageStreamState.getMessageProvider(state) != null) {
            List<?> fetchList = MessageStreamState.getMessageProvider(state).splitItems(item, 20);
            List<PushMessage> list = MessageStreamState.getMessageProvider(state).parseMessages(fetchList);
            boolean success = true;
            // hasMoreItems is called for its side effect. A false result is only logged.
            if (!MessageStreamState.getMessageProvider(state).hasMoreItems()) {
                success = false;
            }
            if (!success && MessageStreamState.DEBUG) {
                Log.d("MessageStreamState", "setHasRead failed in MessageStreamState refreshMoreMessageListAsync!");
            }
            int newItems = 0;
            // An existing list absorbs the fetch through countNewMessages. Otherwise the fetched
            // list is adopted as is, and all its entries count as new.
            if (MessageStreamState.getMessageList(state) != null) {
                newItems = MessageStreamState.countNewMessages(state, list, MessageStreamState.getMessageList(state));
            } else {
                MessageStreamState.setMessageList(state, list);
                newItems = MessageStreamState.getMessageList(state) == null ? 0 : MessageStreamState.getMessageList(state).size();
            }
            MessageStreamState.sortMessages(state, MessageStreamState.getMessageList(state));
            // The fourth argument is true exactly when the fetch added nothing.
            MessageStreamState.updateMessageList(state, MessageStreamState.getMessageList(state), true, newItems == 0, true, newItems);
        }
    }
}
