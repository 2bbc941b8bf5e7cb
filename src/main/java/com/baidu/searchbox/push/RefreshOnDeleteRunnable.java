/*
 * Deletes one item from the state's caches and then redraws from the cached lists alone, so no
 * loader runs on this path.
 */
package com.baidu.searchbox.push;

import android.os.Process;

import java.util.List;

public class RefreshOnDeleteRunnable implements Runnable {
    public final MyMessageMainState mainState;
    public final MyMessageItem item;

    public RefreshOnDeleteRunnable(MyMessageMainState mainState, MyMessageItem item) {
        this.mainState = mainState;
        this.item = item;
    }

    @Override // java.lang.Runnable
    public void run() {
        // sessionItems starts null, so the false branch leaves both lists null.
        List<MyMessageItem> sessionItems = null;
        Process.setThreadPriority(10);
        List<MyMessageItem> categoryItems;
        synchronized (MyMessageMainState.accessLock(this.mainState)) {
            // When accessDeleteCacheMessage returns false, no refresh happens. Otherwise the cached
            // lists are reused without reloading either one.
            if (MyMessageMainState.accessDeleteCacheMessage(this.mainState, this.item)) {
                sessionItems = MyMessageMainState.accessCachedSessionItems(this.mainState);
                categoryItems = MyMessageMainState.accessCachedCategoryItems(this.mainState);
            } else {
                categoryItems = null;
            }
        }
        // The null check also skips the update when either cache getter returns null.
        if (categoryItems != null && sessionItems != null) {
            MyMessageMainState.accessUpdateItemLists(this.mainState, sessionItems, categoryItems, false, false);
        }
    }
}
