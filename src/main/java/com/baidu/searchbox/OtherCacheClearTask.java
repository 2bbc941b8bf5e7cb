/*
 * Deletes the app cache directory and the two WebView directories beside it. It then logs the size
 * last measured for them and posts OtherCacheRefreshTask so the item is measured again.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.Utility;

public class OtherCacheClearTask implements Runnable {
    public final StorageCacheManager cleaner;
    public final Context context;

    public OtherCacheClearTask(StorageCacheManager cleaner, Context context) {
        this.cleaner = cleaner;
        this.context = context;
    }

    @Override
    public void run() {
        FileUtils2.deleteFile(context.getCacheDir());
        FileUtils2.deleteFile(context.getCacheDir().getParent() + "/app_webview_baidu");
        FileUtils2.deleteFile(context.getCacheDir().getParent() + "/app_webview");
        // The size comes from the model's earlier scan, divided down to whole KB, e.g. 5,000,000
        // bytes becomes 4882kb.
        StorageCacheManager.putStatFor(cleaner, "other", StorageCacheManager.getModel(cleaner).getOtherDataSize()/1024 + "kb");
        Utility.runOnUiThread(new OtherCacheRefreshTask(this));
    }

}
