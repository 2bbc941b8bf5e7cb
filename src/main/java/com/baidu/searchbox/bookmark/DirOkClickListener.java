/*
 * Runs the folder editor's save, the same one the keyboard's editor action on the name field
 * triggers.
 */
package com.baidu.searchbox.bookmark;

import android.view.View;

/** OK saves the folder. */
public class DirOkClickListener implements View.OnClickListener {
    public final BookmarkDirEditActivity activity;

    public DirOkClickListener(BookmarkDirEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveDirectory();
    }
}
