/*
 * Removes the first message in the shared list whose msgId matches, then reposts the list at the
 * saved scroll offsets; when nothing matches, nothing is posted.
 */
package com.baidu.searchbox.push;

public class RemoveMessageByIdTask implements Runnable {
    public final MessageStreamState state;
    public final long msgId;

    public RemoveMessageByIdTask(MessageStreamState state, long msgId) {
        this.state = state;
        this.msgId = msgId;
    }

    @Override
    public void run() {
        // Both a provider and a loaded list are required, even though only the list is used.
        if (state.messageProvider != null && state.messageList != null) {
            int position = -1;
            PushMessage def = null;
            for (int i = 0; i < state.messageList.size(); i++) {
                def = state.messageList.get(i);
                // Items that are not SubscribeMessageItem have no msgId and are skipped.
                if (def instanceof SubscribeMessageItem && ((SubscribeMessageItem) def).msgId == msgId) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                state.messageList.remove(position);
                state.postMessageRange(state.messageList,
                        state.mScrollX, state.mScrollY);
            }
        }
    }
}
