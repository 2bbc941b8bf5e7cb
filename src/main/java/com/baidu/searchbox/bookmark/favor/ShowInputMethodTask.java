/*
 * Brings up the soft keyboard for the label text field of BookmarkEditActivity, using the
 * application context.
 */
package com.baidu.searchbox.bookmark.favor;

import com.baidu.searchbox.util.Utility;

public class ShowInputMethodTask implements Runnable {
    public final BookmarkEditActivity editActivity;

    public ShowInputMethodTask(BookmarkEditActivity activity) {
        editActivity = activity;
    }

    @Override
    public void run() {
        Utility.showInputMethod(editActivity.getApplication(), BookmarkEditActivity.getLabelEdit(editActivity).getEditText());
    }
}
