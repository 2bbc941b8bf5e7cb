package com.baidu.searchbox.bookmark;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action on the folder name saves the folder; the Enter key saves once, on its
 * key-down.
 */
public class DirNameEditorActionListener implements TextView.OnEditorActionListener {
    public final BookmarkDirEditActivity activity;

    public DirNameEditorActionListener(BookmarkDirEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 0 || event == null || event.getAction() != KeyEvent.ACTION_UP) {
            activity.saveDirectory();
        }
        return true;
    }
}
