/*
 * Formats the size measured by WebViewCacheSizeTask onto the other-cache item and clears the
 * loading drawable set by refreshWebViewCache; it is posted through Utility.runOnUiThread.
 */
package com.baidu.searchbox;

public class WebViewCacheSizeUiUpdater implements Runnable {

    public final WebViewCacheSizeTask task;
    public final long size;

    public WebViewCacheSizeUiUpdater(WebViewCacheSizeTask task, long size) {
        this.task = task;
        this.size = size;
    }

    @Override
    public void run() {
        StorageCacheManager.getActivity(task.cleaner).getCacheItems().clearOtherPref.setSubTitle(StorageCacheManager.formatSize(size));
        StorageCacheManager.getActivity(task.cleaner).getCacheItems().clearOtherPref.setLoadingDrawable(null);
    }

}
