package com.baidu.searchbox.bookmark;

/** Selects the prefilled title, so typing replaces it. */
public class TitleSelectRunnable implements Runnable {
    public final BookmarkEditActivity activity;

    public TitleSelectRunnable(BookmarkEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.titleEdit.getEditText().selectAll();
    }
}
