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
        // The session items come from the cache and only the category items are reloaded.
        synchronized (MyMessageMainState.getLockFor(this.mainState)) {
            sessionItems = MyMessageMainState.cachedSessionItemsFor(this.mainState);
            categoryItems = MyMessageMainState.loadCategoryItemsFor(this.mainState);
        }
        MyMessageMainState.refreshMessageListFor(this.mainState, sessionItems, categoryItems, false, false);
    }
}
