package com.baidu.searchbox.video.download;

import android.content.DialogInterface;

/**
 * The OK button of the "file does not exist" dialog: removes the video's record from the list.
 */
public class RemoveRecordDialogListener implements DialogInterface.OnClickListener {
    public final DownloadedVideoActivity activity;
    public final DownloadItem item;

    public RemoveRecordDialogListener(DownloadedVideoActivity activity, DownloadItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.removeRecord(item);
    }
}
