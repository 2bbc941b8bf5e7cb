/*
 * Dialog button listener that, whichever button is pressed, posts a SelectItemRunnable so the
 * download with the stored task id is selected and deleted.
 */
package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

public class DeleteDownloadClickListener implements DialogInterface.OnClickListener {
    public final long taskId;
    public final PictureCategoryActivity activity;

    public DeleteDownloadClickListener(PictureCategoryActivity activity, long taskId) {
        this.activity = activity;
        this.taskId = taskId;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        // The deletion runs later, when the activity's handler processes the posted runnable, not
        // inside this callback.
        activity.mHandler.post(new SelectItemRunnable(this));
    }

}
