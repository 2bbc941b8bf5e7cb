/*
 * When run, shows the soft keyboard for the folder-name input of the given
 * BookmarkDirEditActivity, using the application context.
 */
package com.baidu.searchbox.bookmark.favor;

import com.baidu.searchbox.util.Utility;

public class DirInputShowRunnable implements Runnable {
    public final BookmarkDirEditActivity activity;

    public DirInputShowRunnable(BookmarkDirEditActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Utility.showInputMethod(this.activity.getApplication(), BookmarkDirEditActivity.getNameInput(this.activity).getEditText());
    }
}
