/*
 * Saves the bookmark edit on any editor action except a key-up event with actionId 0, which is
 * swallowed without saving. Both branches return true, so the action is always consumed. If one
 * key press reports both its down and up events with actionId 0, only the down saves.
 */
package com.baidu.searchbox.bookmark.favor;

import android.view.KeyEvent;
import android.widget.TextView;

public class EditorActionListener implements TextView.OnEditorActionListener {
    public final BookmarkEditActivity editActivity;

    public EditorActionListener(BookmarkEditActivity activity) {
        editActivity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == 0 && event != null && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        } else {
            BookmarkEditActivity.performSave(editActivity);
            return true;
        }
    }
}
