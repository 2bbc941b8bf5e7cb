package com.baidu.searchbox.bookmark;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the focused title tells the wrapper again that it has focus; the touch goes on. */
public class TitleEditTouchListener implements View.OnTouchListener {
    public final BookmarkEditActivity activity;

    public TitleEditTouchListener(BookmarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.titleEdit.getEditText().hasFocus()) {
            activity.titleEdit.onFocusChange(activity.titleEdit, true);
        }
        return false;
    }
}
