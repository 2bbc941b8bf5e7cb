package com.baidu.searchbox.downloads.ui;

/**
 * Reloads current data.
 */
public class ReloadTask implements Runnable {
    public final PictureCategoryActivity activity;

    public ReloadTask(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The reload runs on the executing thread. The grid is only touched from the posted task.
        activity.reloadDownloadsFromManager();
        // Refresh the grid on the UI thread
        activity.mHandler.post(new PostReloadTask(this));
    }
}
