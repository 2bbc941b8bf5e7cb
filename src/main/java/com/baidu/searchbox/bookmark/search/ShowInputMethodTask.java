/*
 * Opens the soft keyboard for the activity's search field through the application context, reading
 * searchEditText when the task runs.
 */
package com.baidu.searchbox.bookmark.search;

import com.baidu.searchbox.util.Utility;

public class ShowInputMethodTask implements Runnable {
    public final BookmarkHistorySearchActivity activity;

    public ShowInputMethodTask(BookmarkHistorySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Utility.showInputMethod(activity.getApplication(),
                activity.searchEditText);
    }
}
