/*
 * Background job that calls the activity's deleteSelectedDownloads, passing the activity's
 * loadingEnabled flag as it stands when the job runs.
 */
package com.baidu.searchbox.downloads.ui;

/**
 * Delete task that runs in a separate thread.
 */
public class DeletePicsTask implements Runnable {
    public final DeleteConfirmListener dialogListener;
    public DeletePicsTask(DeleteConfirmListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void run() {
        // The flag is read when the job runs, not when the dialog was confirmed.
        dialogListener.activity.deleteSelectedDownloads(dialogListener.activity.loadingEnabled);
    }
}
