/*
 * Shows the text ImCacheSizeTask formatted on the chat cache item and removes the loading drawable
 * set by refreshImCache; it is posted through Utility.runOnUiThread.
 */
package com.baidu.searchbox;

public class ImCacheSizeUiUpdater implements Runnable {

    public final ImCacheSizeTask task;
    public final String sizeText;

    public ImCacheSizeUiUpdater(ImCacheSizeTask task, String sizeText) {
        this.task = task;
        this.sizeText = sizeText;
    }

    @Override
    public void run() {
        StorageCacheManager.getActivity(task.cleaner).getCacheItems().clearImPref.setSubTitle(sizeText);
        StorageCacheManager.getActivity(task.cleaner).getCacheItems().clearImPref.setLoadingDrawable(null);
    }

}
