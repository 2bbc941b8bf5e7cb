/*
 * Measures the app cache directory plus the app_webview and app_webview_baidu directories beside
 * it, the same three that OtherCacheClearTask deletes. It stores the sum as the other data size
 * and posts WebViewCacheSizeUiUpdater.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.plugins.utils.PluginFileUtils;
import com.baidu.searchbox.util.Utility;

import java.io.File;

public class WebViewCacheSizeTask implements Runnable {

    public final StorageCacheManager cleaner;
    public final Context context;

    public WebViewCacheSizeTask(StorageCacheManager cleaner, Context context) {
        this.cleaner = cleaner;
        this.context = context;
    }

    @Override
    public void run() {
        // The parent of the cache directory is the app's data directory, so these paths are
        // siblings of the cache folder.
        String webviewBaiduPath = context.getCacheDir().getParent() + "/app_webview_baidu";
        String webviewPath = context.getCacheDir().getParent() + "/app_webview";
        long baiduSize = PluginFileUtils.getDirectorySize(new File(webviewBaiduPath));
        long webViewSize = PluginFileUtils.getDirectorySize(new File(webviewPath)) + baiduSize;
        long size = PluginFileUtils.getDirectorySize(context.getCacheDir()) + webViewSize;
        StorageCacheManager.getModel(cleaner).setOtherDataSize(size);
        Utility.runOnUiThread(new WebViewCacheSizeUiUpdater(this, size));
    }

}
