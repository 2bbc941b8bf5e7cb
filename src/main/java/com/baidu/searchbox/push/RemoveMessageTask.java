package com.baidu.searchbox.push;

/**
 * Removes one message, matched through indexOfMessage rather than by reference. Only the first
 * match is removed.
 */
public class RemoveMessageTask implements Runnable {
    public final MessageStreamState state;
    public final PushMessage item;

    public RemoveMessageTask(MessageStreamState state, PushMessage item) {
        this.state = state;
        this.item = item;
    }

    @Override
    public void run() {
        if (MessageStreamState.getMessageProvider(state) != null && MessageStreamState.getMessageList(state) != null && item != null) {
            int position = MessageStreamState.indexOfMessage(state, item, MessageStreamState.getMessageList(state));
            // Nothing is posted when the item is absent.
            if (position >= 0) {
                MessageStreamState.getMessageList(state).remove(position);
                MessageStreamState.postMessageRange(state, MessageStreamState.getMessageList(state),
                        MessageStreamState.getScrollX(state), MessageStreamState.getScrollY(state));
            }
        }
    }
}
