/*
 * Dismiss listener for the video-continue dialog. It finishes the hosting activity whenever the
 * dialog is dismissed, whatever caused the dismissal.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

public class VideoContinueDismissListener implements DialogInterface.OnDismissListener {
    public final VideoContinueActivity activity;

    public VideoContinueDismissListener(final VideoContinueActivity continueActivity) {
        this.activity = continueActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
