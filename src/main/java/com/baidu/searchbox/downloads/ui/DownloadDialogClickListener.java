package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

/**
 * The delete dialog's positive button: the selected items are removed through the main-thread
 * handler.
 */
public class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    public final DownloadedCategorySecActivity activity;

    public DownloadDialogClickListener(DownloadedCategorySecActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.sendRefreshMessageInternal();
    }
}
