/*
 * Closes the folder edit screen without saving when its cancel control is clicked, by finishing
 * the activity it was given.
 */
package com.baidu.searchbox.bookmark.favor;

import android.view.View;

public class DirCancelClickListener implements View.OnClickListener {
    public final BookmarkDirEditActivity activity;

    public DirCancelClickListener(BookmarkDirEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.finish();
    }
}
