/*
 * Refreshes a MessageAggregateState after chat sessions change: it reloads the state's messages,
 * asks ImSdkManager to update sessions, then loads group names, all on whichever thread runs it.
 */
package com.baidu.searchbox.push.home;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;

public class ChatSessionUpdateTask implements Runnable {

    public final MessageAggregateState state;

    public ChatSessionUpdateTask(MessageAggregateState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (MessageAggregateState.DEBUG)
            Log.d("MessageAggregateState", "onChatSessionUpdate delayRunnable");
        MessageAggregateState.callRefreshMessages(state);
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).updateSessions();
        MessageAggregateState.callLoadGroupNames(state);
    }
}
