/*
 * Background refresh that reloads only the chat-session items, reuses the cached category items,
 * then passes both to the main state's list update.
 */
package com.baidu.searchbox.push;

import android.os.Process;
import android.util.Log;

import java.util.List;

public class RefreshChatListRunnable implements Runnable {
    public final MyMessageMainState mainState;

    public RefreshChatListRunnable(MyMessageMainState mainState) {
        this.mainState = mainState;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Lowers this thread to background priority 10 before it touches the lock.
        Process.setThreadPriority(10);
        List<MyMessageItem> sessionItems;
        List<MyMessageItem> categoryItems;
        // The reload and the cache read share the lock, so the session list pairs with the
        // categories cached at that same moment.
        synchronized (MyMessageMainState.accessLock(this.mainState)) {
            sessionItems = MyMessageMainState.accessLoadSessionItems(this.mainState);
            if (MyMessageMainState.DEBUG) {
                Log.d("MyMessageMainState", "refreshChatSessionMessageListOnlyAsync list:" + sessionItems);
            }
            categoryItems = MyMessageMainState.accessCachedCategoryItems(this.mainState);
        }
        MyMessageMainState.accessUpdateItemLists(this.mainState, sessionItems, categoryItems, false, false);
    }
}
