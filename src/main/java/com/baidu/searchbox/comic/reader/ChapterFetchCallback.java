/*
 * Receives the result of the chapter request started by ChapterFetchRunnable. A non-null chapter
 * is handed to the UI thread; a failure sets the content view's state.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapter;
import com.baidu.searchbox.comic.model.ComicChapterInfo;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.util.Utility;

public class ChapterFetchCallback implements RequestCallback {
    public final ChapterFetchRunnable parent;
    public final ComicChapterInfo chapterInfo;

    public ChapterFetchCallback(ChapterFetchRunnable chapterFetchRunnable, ComicChapterInfo chapterInfo) {
        parent = chapterFetchRunnable;
        this.chapterInfo = chapterInfo;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        handlePageResult((ComicChapter) result, statusCode);
    }

    public void handlePageResult(ComicChapter result, int statusCode) {
        // A null result is routed to onError(0), so the content view goes to state 1 and nothing
        // is applied.
        if (result == null) {
            onError(0);
        } else {
            Utility.runOnUiThread(new ChapterApplyRunnable(this, result));
            // The delayed refresh is requested right after posting, without waiting for the posted
            // runnable to run.
            ComicNativeReaderActivity.callRefreshDelayed(parent.activity);
        }
    }

    @Override
    public void onError(int errorCode) {
        ComicNativeReaderActivity.getContentView(parent.activity).setState(1);
    }
}
