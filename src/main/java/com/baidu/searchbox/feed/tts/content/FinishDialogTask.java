/*
 * Posted to the UI thread after the last model finishes. The listener gets onSuccess only if the
 * progress dialog is still showing, and the dialog is then dismissed.
 */
package com.baidu.searchbox.feed.tts.content;

public class FinishDialogTask implements Runnable {

    public final DownloadListener owner;

    public FinishDialogTask(DownloadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.downloader.progressDialog != null && owner.downloader.progressDialog
                .isShowing()) {
            owner.downloader.callback.onSuccess();
        }
        owner.downloader.dismissDialog();
    }
}
