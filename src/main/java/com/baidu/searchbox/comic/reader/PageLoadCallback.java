/*
 * Handles the response to one page-load request, identified by index. It stores the chapter in the
 * book model and removes that index from the activity's loading-pages collection. Both the success
 * and error paths work while holding the activity's lock, so these changes stay consistent with
 * other code holding that lock.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapter;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.network.RequestCallback;

public class PageLoadCallback implements RequestCallback {
    public final ComicNativeReaderActivity activity;
    public final ComicChapterInfo chapterInfo;
    /**
     * Entry removed from the loading-pages collection once this request finishes.
     */
    public final int index;

    public PageLoadCallback(ComicNativeReaderActivity activity, ComicChapterInfo chapterInfo, int index) {
        this.activity = activity;
        this.chapterInfo = chapterInfo;
        this.index = index;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        handleChapterResult((ComicChapter) result, statusCode);
    }

    public void handleChapterResult(ComicChapter result, int statusCode) {
        // A null result takes neither branch, so the index stays in the loading-pages collection.
        if (result != null) {
            synchronized (ComicNativeReaderActivity.getLock(activity)) {
                ComicChapterInfo chapterInfo1 = chapterInfo;
                // Storage follows the same rules as ChapterApplyRunnable, but no page position or
                // content state is changed here.
                if (result.getStatusCode() == 100) {
                    if (result.isLocked()) {
                        chapterInfo1 = activity.comicBook.insertChapter(chapterInfo);
                        if (result.isFree()) {
                            ComicNativeReaderActivity.callShowAutoBuyHint(activity);
                        }
                    }
                    activity.comicBook.putChapterPage(chapterInfo1, result);
                } else {
                    activity.comicBook.ensureChapterPage(chapterInfo.getNumber());
                }
                ComicNativeReaderActivity.getLoadingPages(activity).remove(index);
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        synchronized (ComicNativeReaderActivity.getLock(activity)) {
            ComicNativeReaderActivity.getLoadingPages(activity).remove(index);
        }
    }
}
