package com.baidu.searchbox.video.download;

import android.content.DialogInterface;

/**
 * The delete button of the downloaded videos' confirmation dialog: deletes the selected videos.
 */
public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final DownloadedVideoActivity activity;

    public ConfirmDeleteListener(DownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteSelected();
    }
}
