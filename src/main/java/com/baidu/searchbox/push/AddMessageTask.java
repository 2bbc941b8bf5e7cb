/*
 * Inserts one pushed message into the shared MessageStreamState list on a background thread, then
 * re-sorts the list and posts it back with the saved scroll offsets so the view keeps its place; a
 * message that findMessageIndex already finds is ignored.
 */
package com.baidu.searchbox.push;

import android.os.Process;
import android.util.Log;

import java.util.ArrayList;

public class AddMessageTask implements Runnable {
    public final MessageStreamState state;
    public final PushMessage item;

    public AddMessageTask(MessageStreamState state, PushMessage item) {
        this.state = state;
        this.item = item;
    }

    @Override
    public void run() {
        // Drops the calling thread to background priority before any list work starts.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        if (state.messageProvider != null && item != null) {
            // A missing list is created here, so a pushed message can be added before any refresh
            // has loaded one.
            if (state.messageList == null) {
                state.messageList = new ArrayList<PushMessage>();
            }
            int position = state.findMessageIndex(item, state.messageList);
            // Only a negative index counts as absent, so for a duplicate push markAsRead, adding,
            // sorting and posting are all skipped.
            if (position < 0) {
                // markAsRead is called for its side effect (PaMessageStream marks the
                // conversation read). Its result only gates a debug log.
                if (!state.messageProvider.markAsRead() && MessageStreamState.DEBUG) {
                    Log.d("MessageStreamState", "setHasRead failed in refreshAddMessageListAsync!");
                }
                state.messageList.add(item);
                state.sortMessages(state.messageList);
                state.postMessageRange(state.messageList,
                        state.mScrollX, state.mScrollY);
            }
        }
    }
}
