package com.baidu.searchbox.downloads.ui;

import android.content.DialogInterface;

import com.baidu.searchbox.common.executor.TaskExecutor;

/**
 * Listener that handles confirm button clicks in the delete dialog.
 *
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * Activity that shows the dialog.
     */
    public final PictureCategoryActivity activity;


    public DeleteConfirmListener(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is not checked, so any button wired to this listener starts the delete.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Delete in a separate thread
        TaskExecutor.execute(new DeletePicsTask(this), "Delete selected pics");
    }
}
