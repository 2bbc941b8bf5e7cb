/*
 * Runs on the UI thread to copy the loaded reading state into the activity's book, then redraws
 * the content view and panels, in that order so both render the new data.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterManager;

public class ComicLoadRunnable implements Runnable {
    public final ComicLoadCallback owner;
    public final ComicChapterManager comicData;

    public ComicLoadRunnable(ComicLoadCallback callback, ComicChapterManager chapterManager) {
        owner = callback;
        comicData = chapterManager;
    }

    @Override
    public void run() {
        owner.activity.comicBook.copyReadingState(comicData);
        owner.activity.refreshContentView();
        owner.activity.refreshPanels();
    }
}
