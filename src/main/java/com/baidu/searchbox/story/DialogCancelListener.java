/*
 * Click handler for the pause-download dialog that closes the hosting activity when a button is
 * pressed; if getActivity returns null, the click does nothing.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public final DownloadSpeechLibDialogActivity.PauseDownloadDialog dialogHolder;

    public DialogCancelListener(DownloadSpeechLibDialogActivity.PauseDownloadDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Activity activity = this.dialogHolder.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
