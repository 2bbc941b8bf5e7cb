/*
 * Runnable that hides the reader's bars by calling setBarsVisible(false) on the activity when it
 * runs.
 */
package com.baidu.searchbox.comic.reader;

public class ReaderHideLoadingRunnable implements Runnable {
    public final ComicNativeReaderActivity activity;

    public ReaderHideLoadingRunnable(ComicNativeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setBarsVisible(false);
    }
}
