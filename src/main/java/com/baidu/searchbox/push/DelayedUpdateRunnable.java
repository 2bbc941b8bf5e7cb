/*
 * Deferred task that refreshes only the chat session list of one main state, then tells the
 * app-wide IM SDK manager that sessions changed.
 */
package com.baidu.searchbox.push;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.imsdk.ImSdkManager;

public class DelayedUpdateRunnable implements Runnable {
    /**
     * Set once in the constructor; the same state is refreshed on every run.
     */
    public final MyMessageMainState mainState;

    public DelayedUpdateRunnable(MyMessageMainState mainState) {
        this.mainState = mainState;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (MyMessageMainState.DEBUG) {
            Log.d("MyMessageMainState", "onChatSessionUpdate delayUpdateRunnable");
        }
        MyMessageMainState.accessRefreshChatSessionListOnly(this.mainState);
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).notifySessionChanged();
    }
}
