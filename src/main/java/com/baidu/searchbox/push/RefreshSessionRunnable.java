/*
 * Full background refresh: it reloads both the session and category items under the state's lock,
 * then merges and updates them through the main state, passing its forceRefresh flag along.
 */
package com.baidu.searchbox.push;

import android.os.Process;

import java.util.List;

public class RefreshSessionRunnable implements Runnable {
    public final MyMessageMainState mainState;
    public final boolean forceRefresh;

    public RefreshSessionRunnable(MyMessageMainState mainState, boolean forceRefresh) {
        this.mainState = mainState;
        this.forceRefresh = forceRefresh;
    }

    @Override // java.lang.Runnable
    public void run() {
        Process.setThreadPriority(10);
        List<MyMessageItem> sessionItems;
        List<MyMessageItem> categoryItems;
        synchronized (MyMessageMainState.accessLock(this.mainState)) {
            sessionItems = MyMessageMainState.accessLoadSessionItems(this.mainState);
            categoryItems = MyMessageMainState.accessLoadCategoryItems(this.mainState);
        }
        // Unlike the other refresh runnables, this one goes through the merge path, with its first
        // and third flags set to true and forceRefresh passed as given.
        MyMessageMainState.accessMergeAndUpdateItems(this.mainState, sessionItems, categoryItems, true, this.forceRefresh, true);
    }
}
