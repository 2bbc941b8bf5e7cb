/*
 * When run, shows the soft keyboard for the edit screen's title field, passing the application
 * rather than the activity.
 */
package com.baidu.searchbox.bookmark;

import com.baidu.searchbox.util.Utility;

/** Opens the input method on the title field. */
public class TitleFocusRunnable implements Runnable {
    public final BookmarkEditActivity activity;

    public TitleFocusRunnable(BookmarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Utility.showInputMethod(activity.getApplication(), activity.titleEdit.getEditText());
    }
}
