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
        List<MyMessageItem> sessionItems = null;
        Process.setThreadPriority(10);
        List<MyMessageItem> categoryItems;
        synchronized (MyMessageMainState.getLockFor(this.mainState)) {
            // When executeCacheMessageFor returns false, no refresh happens. Otherwise the cached
            // lists are reused without reloading either one.
            if (MyMessageMainState.executeCacheMessageFor(this.mainState, this.item)) {
                sessionItems = MyMessageMainState.cachedSessionItemsFor(this.mainState);
                categoryItems = MyMessageMainState.cachedCategoryItemsFor(this.mainState);
            } else {
                categoryItems = null;
            }
        }
        if (categoryItems != null && sessionItems != null) {
            MyMessageMainState.refreshMessageListFor(this.mainState, sessionItems, categoryItems, false, false);
        }
    }
}
