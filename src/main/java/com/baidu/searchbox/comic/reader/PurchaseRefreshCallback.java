/*
 * Applies the book data re-requested after a successful purchase: it copies the reading state,
 * refreshes the panels, sets the current picture to 1 and redraws the content. An error shows the
 * buy-failure message.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.model.ComicChapterManager;
import com.baidu.searchbox.comic.network.RequestCallback;

public class PurchaseRefreshCallback implements RequestCallback {
    public final PurchaseCallback parent;

    public PurchaseRefreshCallback(PurchaseCallback cb) {
        parent = cb;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        handleRefreshResult((ComicChapterManager) result, statusCode);
    }

    public void handleRefreshResult(ComicChapterManager result, int statusCode) {
        if (result != null) {
            parent.activity.comicBook.copyReadingState(result);
            parent.activity.refreshPanels();
            // Set after copyReadingState and before refreshContentView, so the redraw starts from
            // picture 1.
            parent.activity.comicBook.getReadProgress().curPic = 1;
            parent.activity.refreshContentView();
        }
    }

    @Override
    public void onError(int errorCode) {
        ComicNativeReaderActivity.callShowBuyFailed(parent.activity);
    }
}
