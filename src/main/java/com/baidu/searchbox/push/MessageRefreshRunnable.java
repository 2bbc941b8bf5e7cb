/*
 * Background task that rebuilds the cached message lists for one item under the state's lock and
 * then publishes both lists.
 */
package com.baidu.searchbox.push;

import java.util.List;

public class MessageRefreshRunnable implements Runnable {
    public final MyMessageMainState state;
    public final MyMessageItem item;

    public MessageRefreshRunnable(MyMessageMainState state, MyMessageItem item) {
        this.state = state;
        this.item = item;
    }

    @Override
    public void run() {
        // Priority 10 is Android's standard background thread priority, so this work gives way to
        // the UI thread.
        android.os.Process.setThreadPriority(10);
        List<MyMessageItem> itemList = null;
        List<MyMessageItem> itemList2 = null;
        // The cache step and the reads of both cached lists share one lock so they match; the list
        // update runs after the lock is released.
        synchronized (MyMessageMainState.accessLock(this.state)) {
            if (MyMessageMainState.accessExecuteCacheMessage(this.state, this.item)) {
                itemList = MyMessageMainState.accessCachedSessionItems(this.state);
                itemList2 = MyMessageMainState.accessCachedCategoryItems(this.state);
            }
        }
        // Both lists are non-null only when the cache step reported success.
        if (!(itemList2 == null || itemList == null)) {
            MyMessageMainState.accessUpdateItemLists(this.state, itemList, itemList2, false, false);
        }
    }
}
