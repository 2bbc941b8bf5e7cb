/*
 * Runnable that clears the IM message cache, records the remaining IM data size under the "chat"
 * stat, then hands completion to a ChatCacheDoneTask on the UI thread.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.util.Utility;

public class ChatCacheClearTask implements Runnable {
    public final StorageCacheManager cacheManager;
    public final Context context;

    public ChatCacheClearTask(StorageCacheManager storageCacheManager, Context context) {
        this.cacheManager = storageCacheManager;
        this.context = context;
    }

    @Override
    public void run() {
        ImSdkManager.getInstance(AppContextHolder.getAppContext()).clearMsgCache();
        // Remaining IM data size is reported in KB
        StorageCacheManager.putStatFor(this.cacheManager, "chat", String.valueOf(StorageCacheManager.getModel(this.cacheManager).getImDataSize() / 1024) + "kb");
        // The done task receives this instance, so it can reach the same cache manager and context
        // fields.
        Utility.runOnUiThread(new ChatCacheDoneTask(this));
    }
}
