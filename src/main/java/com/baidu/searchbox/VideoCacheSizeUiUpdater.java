/*
 * Shows the video cache size from VideoCacheSizeTask on the video item and removes the loading
 * drawable that refreshVideoCache set; it is posted through Utility.runOnUiThread.
 */
package com.baidu.searchbox;

public class VideoCacheSizeUiUpdater implements Runnable {

    public final VideoCacheSizeTask task;
    public final long size;

    public VideoCacheSizeUiUpdater(VideoCacheSizeTask task, long size) {
        this.task = task;
        this.size = size;
    }

    @Override
    public void run() {
        StorageCacheManager.getActivity(task.cleaner).getCacheItems().clearVideoPref.setSubTitle(StorageCacheManager.formatSize(size));
        StorageCacheManager.getActivity(task.cleaner).getCacheItems().clearVideoPref.setLoadingDrawable(null);
    }

}
