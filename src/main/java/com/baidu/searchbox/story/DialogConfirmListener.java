package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final DownloadSpeechLibDialogActivity.InstallSpeechLibDialog dialogHolder;

    public DialogConfirmListener(DownloadSpeechLibDialogActivity.InstallSpeechLibDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Activity activity = this.dialogHolder.getActivity();
        if (activity != null) {
            // The host must be a DownloadSpeechLibDialogActivity or the cast throws.
            // startDownload runs before finish() while the activity is still live.
            DownloadSpeechLibDialogActivity.startDownload((DownloadSpeechLibDialogActivity) activity);
            activity.finish();
        }
    }
}
