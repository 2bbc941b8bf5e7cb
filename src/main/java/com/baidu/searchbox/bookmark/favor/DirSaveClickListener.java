/*
 * Forwards a click on the folder edit screen's save control to
 * BookmarkDirEditActivity.onOkClicked, the same path the keyboard action takes.
 */
package com.baidu.searchbox.bookmark.favor;

import android.view.View;

public class DirSaveClickListener implements View.OnClickListener {
    public final BookmarkDirEditActivity activity;

    public DirSaveClickListener(BookmarkDirEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        BookmarkDirEditActivity.onOkClicked(this.activity);
    }
}
