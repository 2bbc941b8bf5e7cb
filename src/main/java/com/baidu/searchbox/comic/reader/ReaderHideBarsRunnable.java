/*
 * Calls setBarsVisible(false) on the given activity whenever it is run, hiding the reader's bars.
 */
package com.baidu.searchbox.comic.reader;

public class ReaderHideBarsRunnable implements Runnable {
    public final ComicNativeReaderActivity activity;

    public ReaderHideBarsRunnable(ComicNativeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setBarsVisible(false);
    }
}
