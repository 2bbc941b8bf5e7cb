package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.ugc.ui.ImageUtils2;
import com.baidu.searchbox.util.Utility;

import java.io.IOException;

/**
 * Measures the "other" cache off the UI thread: the cache dir plus both webview dirs under the
 * app's data dir.
 */
public class WebViewCacheSizeTask implements Runnable {

    public final StorageCacheManager cleaner;
    public final Context context;

    public WebViewCacheSizeTask(StorageCacheManager cleaner, Context context) {
        this.cleaner = cleaner;
        this.context = context;
    }

    @Override
    public void run() {
        String webviewBaiduPath = context.getCacheDir().getParent() + "/app_webview_baidu";
        String webviewPath = context.getCacheDir().getParent() + "/app_webview";
        try {
            long baiduSize = ImageUtils2.getPathSize(webviewBaiduPath);
            long webViewSize = ImageUtils2.getPathSize(webviewPath) + baiduSize;
            long size = ImageUtils2.getFileSize(context.getCacheDir()) + webViewSize;
            StorageCacheManager.getModel(cleaner).setOtherDataSize(size);
            Utility.runOnUiThread(new WebViewCacheSizeUiUpdater(this, size));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
