/*
 * Runs on the UI thread after DownloadSizeTask, putting the formatted size on the download-center
 * item and removing the loading drawable that refreshDownloadCache set.
 */
package com.baidu.searchbox;

public class DownloadSizeUiUpdater implements Runnable {

    public final DownloadSizeTask task;
    public final long size;

    public DownloadSizeUiUpdater(DownloadSizeTask task, long size) {
        this.task = task;
        this.size = size;
    }

    @Override
    public void run() {
        StorageCacheManager.getActivity(task.cleaner).getCacheItems().downloadCenterPref.setSubTitle(StorageCacheManager.formatSize(size));
        StorageCacheManager.getActivity(task.cleaner).getCacheItems().downloadCenterPref.setLoadingDrawable(null);
    }

}
