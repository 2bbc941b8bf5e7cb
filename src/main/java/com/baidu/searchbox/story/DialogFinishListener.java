/*
 * Click handler for the install dialog that only finishes the host activity, without recording
 * statistics as DialogConfirmListener does; when getActivity returns null nothing happens.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.DialogInterface;

public class DialogFinishListener implements DialogInterface.OnClickListener {
    public final DownloadSpeechLibDialogActivity.InstallSpeechLibDialog dialogHolder;

    public DialogFinishListener(DownloadSpeechLibDialogActivity.InstallSpeechLibDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = dialogHolder.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
