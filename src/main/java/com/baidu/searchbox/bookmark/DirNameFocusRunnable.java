package com.baidu.searchbox.bookmark;

import com.baidu.searchbox.util.Utility;

/** Opens the input method on the folder name field. */
public class DirNameFocusRunnable implements Runnable {
    public final BookmarkDirEditActivity activity;

    public DirNameFocusRunnable(BookmarkDirEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Utility.showInputMethod(activity.getApplication(), activity.nameEdit.getEditText());
    }
}
