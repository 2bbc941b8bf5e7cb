package com.baidu.searchbox.video.download;

import android.content.DialogInterface;

/**
 * The cancel button of the downloaded videos' dialogs: closes the dialog and keeps everything.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final DownloadedVideoActivity activity;

    public CancelDialogListener(DownloadedVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
