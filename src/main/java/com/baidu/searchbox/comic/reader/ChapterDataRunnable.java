/*
 * Applies loaded chapter data to the reader activity. It copies the reading state into the
 * activity's comic book first and only then refreshes the panels, so they draw the updated state.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterManager;

public class ChapterDataRunnable implements Runnable {

    public final ComicChapterManager chapterData;
    public final ReaderWebViewCallback owner;

    public ChapterDataRunnable(ReaderWebViewCallback owner, ComicChapterManager chapterData) {
        this.owner = owner;
        this.chapterData = chapterData;
    }

    @Override
    public void run() {
        owner.activity.comicBook.copyReadingState(chapterData);
        owner.activity.refreshPanels();
    }
}
