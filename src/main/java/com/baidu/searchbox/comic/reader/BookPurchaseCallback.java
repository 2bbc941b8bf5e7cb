/*
 * Turns the result of a purchase request into calls on the reader activity it was built with. Both
 * outcomes first call callRefreshAfterBuy. A result whose isSuccess is true then shows the buy
 * result and refreshes the reader, while a false result or a request error shows the failure
 * message.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.comic.network.PurchaseRequester;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.titan.runtime.Interceptable;

public class BookPurchaseCallback implements RequestCallback {
    public static Interceptable $ic;
    public final ComicNativeReaderActivity activity;

    public BookPurchaseCallback(ComicNativeReaderActivity comicNativeReaderActivity) {
        this.activity = comicNativeReaderActivity;
    }

    @Override // com.baidu.searchbox.comic.network.RequestCallback
    public void onSuccess(Object obj, int i) {
        // The cast assumes the requester delivers a PurchaseResult; any other object fails here
        // with a ClassCastException before the activity is touched.
        handlePurchaseResult((PurchaseRequester.PurchaseResult) obj, i);
    }

    public void handlePurchaseResult(PurchaseRequester.PurchaseResult purchaseResult, int i) {
        Interceptable interceptable = $ic;
        // The body runs only when $ic is null or its invokeLI call returns null; the same guard
        // wraps the other methods in these files.
        if (interceptable == null || interceptable.invokeLI(44202, this, purchaseResult, i) == null) {
            ComicNativeReaderActivity.callRefreshAfterBuy(this.activity);
            if (purchaseResult.isSuccess()) {
                ComicNativeReaderActivity.callShowBuyResult(this.activity);
                ComicNativeReaderActivity.refreshAfterPurchase(this.activity);
                return;
            }
            ComicNativeReaderActivity.callShowBuyFailed(this.activity);
        }
    }

    @Override // com.baidu.searchbox.comic.network.RequestCallback
    public void onError(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(44203, this, i) == null) {
            ComicNativeReaderActivity.callRefreshAfterBuy(this.activity);
            ComicNativeReaderActivity.callShowBuyFailed(this.activity);
        }
    }
}
