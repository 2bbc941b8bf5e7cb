/*
 * Submits the folder edit form from the keyboard's editor action through
 * BookmarkDirEditActivity.onOkClicked, and consumes every event.
 */
package com.baidu.searchbox.bookmark.favor;

import android.view.KeyEvent;
import android.widget.TextView;

public class DirEditorActionListener implements TextView.OnEditorActionListener {
    public final BookmarkDirEditActivity activity;

    public DirEditorActionListener(BookmarkDirEditActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Skips only a key-up event that arrives with IME_NULL (0), so a hardware Enter submits
        // once on key-down; a non-zero action id always submits.
        if (actionId != 0 || event == null || event.getAction() != 1) {
            BookmarkDirEditActivity.onOkClicked(this.activity);
            return true;
        }
        return true;
    }
}
