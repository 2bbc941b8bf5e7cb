/*
 * Dismisses the dialog when any of its buttons is pressed; the fragment reference is kept but this
 * handler does nothing else.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.content.DialogInterface;

/**
 * dialog click listener
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public final VideoCaptureFragment captureActivity;

    public DialogClickListener(VideoCaptureFragment captureActivity) {
        this.captureActivity = captureActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so positive, negative and neutral buttons all just close
        // the dialog.
        dialog.dismiss();
    }
}
