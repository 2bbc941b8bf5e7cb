/*
 * Always returns false, so the touch is never consumed and the view still handles it as usual.
 */
package com.baidu.searchbox.bookmark.favor;

import android.view.MotionEvent;
import android.view.View;

public class EditTouchListener implements View.OnTouchListener {
    public final BookmarkEditActivity editActivity;

    public EditTouchListener(BookmarkEditActivity activity) {
        editActivity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 输入框已有焦点时再次通知焦点变化
        if (BookmarkEditActivity.getLabelEdit(editActivity).getEditText().hasFocus()) {
            BookmarkEditActivity.getLabelEdit(editActivity).onFocusChange(BookmarkEditActivity.getLabelEdit(editActivity), true);
        }
        return false;
    }
}
