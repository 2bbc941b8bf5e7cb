/*
 * Receives chapter data from a request and applies it to the WebView reader activity on the UI
 * thread.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.util.Utility;

public class ReaderWebViewCallback implements RequestCallback {

    public final ComicReaderWebViewActivity activity;

    public ReaderWebViewCallback(ComicReaderWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object, int id) {
        onDataLoaded((ComicChapterManager) object, id);
    }

    /**
     * Null data is dropped; otherwise the update is posted through Utility.runOnUiThread, since it
     * refreshes activity views. The id is not used, and onError does nothing.
     */
    public void onDataLoaded(ComicChapterManager chapterData, int id) {
        if (chapterData != null) {
            Utility.runOnUiThread(new ChapterDataRunnable(this, chapterData));
        }
    }

    @Override
    public void onError(int id) {

    }
}
