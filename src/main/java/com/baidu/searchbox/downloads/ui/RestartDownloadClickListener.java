/*
 * Dialog button handler that restarts one download task through the download manager. It then
 * posts the grid cleanup for that task to the activity's handler.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;

public class RestartDownloadClickListener implements DialogInterface.OnClickListener {
    public final long taskId;
    public final PictureCategoryActivity activity;

    public RestartDownloadClickListener(final PictureCategoryActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        SearchBoxDownloadManager.getInstance(activity.getApplicationContext()).restartDownload(taskId);
        // Posted rather than run inline, so the list and adapter changes run as a later message on
        // that handler.
        activity.mHandler.post(new RestartDownloadRunnable(this));
    }

}
