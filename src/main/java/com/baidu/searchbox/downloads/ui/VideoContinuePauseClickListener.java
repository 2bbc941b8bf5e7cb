/*
 * Dialog button handler that pauses the video-continue activity's task through the download
 * manager.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;

public class VideoContinuePauseClickListener implements DialogInterface.OnClickListener {
    public final VideoContinueActivity activity;

    public VideoContinuePauseClickListener(VideoContinueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A task id of -1 skips the pause. getTaskId is called a second time for the pause itself,
        // so both reads must return the same id.
        if (-1L != VideoContinueActivity.getTaskId(activity)) {
            SearchBoxDownloadManager.getInstance(activity).pauseDownload(VideoContinueActivity.getTaskId(activity));
        }
    }
}
