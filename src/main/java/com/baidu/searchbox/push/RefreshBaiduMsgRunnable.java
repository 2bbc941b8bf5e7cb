/*
 * Background refresh that reloads both the session and category items, starts a separate
 * push-message refresh task with the main state as its callback, and then hands the loaded lists
 * to the main state's list update.
 */
package com.baidu.searchbox.push;

import android.os.Process;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.push.location.PushMsgRefreshRunnable;

import java.util.List;

public class RefreshBaiduMsgRunnable implements Runnable {
    public final MyMessageMainState mainState;

    public RefreshBaiduMsgRunnable(MyMessageMainState mainState) {
        this.mainState = mainState;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Priority 10 is Android's background thread priority, which keeps this work below the UI
        // thread.
        Process.setThreadPriority(10);
        List<MyMessageItem> sessionItems;
        List<MyMessageItem> categoryItems;
        // Both loads happen under the state's lock so the pair is read together; the update call
        // runs outside the lock.
        synchronized (MyMessageMainState.accessLock(this.mainState)) {
            sessionItems = MyMessageMainState.accessLoadSessionItems(this.mainState);
            categoryItems = MyMessageMainState.accessLoadCategoryItems(this.mainState);
        }
        PushMsgRefreshRunnable runnable = new PushMsgRefreshRunnable(AppContextHolder.getAppContext());
        runnable.setCallback(this.mainState);
        // The push refresh is handed to TaskExecutor under this task name, and the list update
        // below is issued right after it.
        TaskExecutor.execute(runnable, "MyMessageMainState_refreshBaiduMsg");
        MyMessageMainState.accessUpdateItemLists(this.mainState, sessionItems, categoryItems, false, false);
    }
}
