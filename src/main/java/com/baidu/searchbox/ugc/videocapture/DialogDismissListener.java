/*
 * Reports a dismissed dialog to the fragment's record listener as a cancel, so however the dialog
 * closes, the caller receives onCancel.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.content.DialogInterface;

/**
 * dialog dismiss listener
 */
public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final VideoCaptureFragment captureActivity;

    public DialogDismissListener(VideoCaptureFragment captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The record listener is optional; with none set, dismissal has no further effect.
        if (captureActivity.recordListener != null) {
            captureActivity.recordListener.onCancel();
        }
    }
}
