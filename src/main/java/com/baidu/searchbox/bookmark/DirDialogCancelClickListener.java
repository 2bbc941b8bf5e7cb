package com.baidu.searchbox.bookmark;

import android.view.View;

/** Cancel in the folder picker closes the picker (dialog 0). */
public class DirDialogCancelClickListener implements View.OnClickListener {
    public final BookmarkEditActivity activity;

    public DirDialogCancelClickListener(BookmarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissDialog(0);
    }
}
