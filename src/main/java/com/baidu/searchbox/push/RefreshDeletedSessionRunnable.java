/*
 * Counterpart of the chat-list refresh: it keeps the cached session items, reloads the category
 * items, and passes both to the main state's list update at background priority.
 */
package com.baidu.searchbox.push;

import android.os.Process;

import java.util.List;

public class RefreshDeletedSessionRunnable implements Runnable {
    public final MyMessageMainState mainState;

    public RefreshDeletedSessionRunnable(MyMessageMainState mainState) {
        this.mainState = mainState;
    }

    @Override // java.lang.Runnable
    public void run() {
        Process.setThreadPriority(10);
        List<MyMessageItem> sessionItems;
        List<MyMessageItem> categoryItems;
        // Both reads happen under the state's lock; the update runs after the lock is released.
        synchronized (MyMessageMainState.accessLock(this.mainState)) {
            sessionItems = MyMessageMainState.accessCachedSessionItems(this.mainState);
            categoryItems = MyMessageMainState.accessLoadCategoryItems(this.mainState);
        }
        MyMessageMainState.accessUpdateItemLists(this.mainState, sessionItems, categoryItems, false, false);
    }
}
