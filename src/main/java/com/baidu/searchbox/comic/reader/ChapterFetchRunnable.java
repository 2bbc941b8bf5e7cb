/*
 * Starts a fresh load of the book's current chapter. It puts the content view in state 2, drops
 * the stored chapters and sends a request whose result goes to ChapterFetchCallback.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.network.ChapterBuyRequester;

public class ChapterFetchRunnable implements Runnable {
    public final ComicNativeReaderActivity activity;

    public ChapterFetchRunnable(ComicNativeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The current chapter is read before clearChapters runs, so the request still targets it.
        ComicChapterInfo chapterInfo = activity.comicBook.getCurrentChapter();
        ComicNativeReaderActivity.getContentView(activity).setState(2);
        activity.comicBook.clearChapters();
        ChapterBuyRequester requester = new ChapterBuyRequester(activity, activity.comicBook.comicId, chapterInfo, "0");
        requester.execute(new ChapterFetchCallback(this, chapterInfo));
    }
}
