/*
 * Finishes the given add-to-shelf activity when a dialog it is set on is dismissed, so closing the
 * dialog also closes the activity.
 */
package com.baidu.searchbox.story;

import android.content.DialogInterface;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final NovelAddToShelfDialogActivity activity;

    public DismissListener(NovelAddToShelfDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
