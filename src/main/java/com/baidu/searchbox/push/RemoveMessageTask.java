/*
 * Removes one message from the state's list and reposts the list with the saved scroll offsets.
 * The message is located through findMessageIndex rather than by reference. Nothing happens if the
 * provider, list or item is null, or if the item is not found.
 */
package com.baidu.searchbox.push;

public class RemoveMessageTask implements Runnable {
    public final MessageStreamState state;
    public final PushMessage item;

    public RemoveMessageTask(MessageStreamState state, PushMessage item) {
        this.state = state;
        this.item = item;
    }

    @Override
    public void run() {
        if (state.messageProvider != null && state.messageList != null && item != null) {
            int position = state.findMessageIndex(item, state.messageList);
            if (position >= 0) {
                state.messageList.remove(position);
                state.postMessageRange(state.messageList,
                        state.mScrollX, state.mScrollY);
            }
        }
    }
}
