/*
 * Handles the reply to a chapter purchase, and every reply first calls callRefreshAfterBuy. A
 * successful purchase shows the buy result and re-requests the book data for the current read
 * progress's chapter id, with PurchaseRefreshCallback applying the reply. A failed purchase or a
 * network error shows the failure message.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.network.PurchaseRequester;
import com.baidu.searchbox.comic.network.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class PurchaseCallback implements RequestCallback {
    public final ComicNativeReaderActivity activity;

    public PurchaseCallback(ComicNativeReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result, int statusCode) {
        handlePurchase((PurchaseRequester.PurchaseResult) result, statusCode);
    }

    public void handlePurchase(PurchaseRequester.PurchaseResult result, int statusCode) {
        ComicNativeReaderActivity.callRefreshAfterBuy(activity);
        if (result.isSuccess()) {
            ComicNativeReaderActivity.callShowBuyResult(activity);
            // One-element list holding the current chapter id, so only that chapter is requested.
            List<String> cids = new ArrayList<>(1);
            cids.add(activity.comicBook.getReadProgress().cid);
            activity.requestBookWithIds(cids, new PurchaseRefreshCallback(this));
        } else {
            ComicNativeReaderActivity.callShowBuyFailed(activity);
        }
    }

    @Override
    public void onError(int errorCode) {
        ComicNativeReaderActivity.callRefreshAfterBuy(activity);
        ComicNativeReaderActivity.callShowBuyFailed(activity);
    }
}
