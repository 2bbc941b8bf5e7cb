package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.DialogInterface;

public class DialogRetryListener implements DialogInterface.OnClickListener {

    public final DownloadSpeechLibDialogActivity.PauseDownloadDialog dialogHolder;

    public DialogRetryListener(DownloadSpeechLibDialogActivity.PauseDownloadDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        Activity activity = this.dialogHolder.getActivity();
        if (activity != null) {
            // The host must be a DownloadSpeechLibDialogActivity or the cast throws.
            // startDownload runs before finish(), as in the confirm button.
            DownloadSpeechLibDialogActivity.startDownload((DownloadSpeechLibDialogActivity) activity);
            activity.finish();
        }
    }
}
