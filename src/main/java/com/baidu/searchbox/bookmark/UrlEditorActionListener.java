package com.baidu.searchbox.bookmark;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's action on the url saves the bookmark; the Enter key saves once, on key-down. */
public class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final BookmarkEditActivity activity;

    public UrlEditorActionListener(BookmarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId != 0 || event == null || event.getAction() != KeyEvent.ACTION_UP) {
            activity.save();
        }
        return true;
    }
}
