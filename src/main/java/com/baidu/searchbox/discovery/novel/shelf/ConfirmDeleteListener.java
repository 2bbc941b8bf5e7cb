/*
 * Dialog button handler for the shelf edit screen. Whichever button it is attached to, a press
 * runs the activity's delete-selected step, ignoring the dialog and the button index.
 */
package com.baidu.searchbox.discovery.novel.shelf;

import android.content.DialogInterface;

public class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    
    public final NovelShelfEditActivity mActivity;

    public ConfirmDeleteListener(NovelShelfEditActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NovelShelfEditActivity.accessDeleteSelected(this.mActivity);
    }
}
