/*
 * Closes the folder editing screen when the view is clicked.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

/** Cancel closes the folder editor without saving. */
public class DirCancelClickListener implements View.OnClickListener {
    public final BookmarkDirEditActivity activity;

    public DirCancelClickListener(BookmarkDirEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // saveDirectory is not called on this path.
        activity.finish();
    }
}
