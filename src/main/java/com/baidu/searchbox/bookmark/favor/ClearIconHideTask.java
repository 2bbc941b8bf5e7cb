/*
 * Hides the child at index 2 of both the label and the URL input containers of
 * BookmarkEditActivity. INVISIBLE keeps the space each child takes, so the layout does not shift.
 */
package com.baidu.searchbox.bookmark.favor;

import android.view.View;

public class ClearIconHideTask implements Runnable {
    public final BookmarkEditActivity editActivity;

    public ClearIconHideTask(BookmarkEditActivity activity) {
        editActivity = activity;
    }

    @Override
    public void run() {
        (BookmarkEditActivity.getLabelEdit(editActivity)).getChildAt(2).setVisibility(View.INVISIBLE);
        (BookmarkEditActivity.getUrlEdit(editActivity)).getChildAt(2).setVisibility(View.INVISIBLE);
    }
}
