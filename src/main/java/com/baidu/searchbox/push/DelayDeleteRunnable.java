/*
 * Task that logs a trace in debug builds and then reloads only the chat-session list of the shared
 * screen state, leaving the other lists alone.
 */
package com.baidu.searchbox.push;

import android.util.Log;

public class DelayDeleteRunnable implements Runnable {
    public final MyMessageMainState state;

    public DelayDeleteRunnable(MyMessageMainState state) {
        this.state = state;
    }

    @Override
    public void run() {
        if (MyMessageMainState.DEBUG) {
            Log.d("MyMessageMainState", "onChatRecordDelete delayDeleteRunnable");
        }
        MyMessageMainState.accessRefreshChatSessionListOnly(this.state);
    }
}
