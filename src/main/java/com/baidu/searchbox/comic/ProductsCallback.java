/*
 * Receives the product list response, casts the data to RechargeInfo and, when it is non-null,
 * posts it to the UI thread through ProductsUiRunnable. Null data and errors leave the screen
 * unchanged.
 */
package com.baidu.searchbox.comic;

import com.baidu.searchbox.comic.model.RechargeInfo;
import com.baidu.searchbox.comic.network.RequestCallback;
import com.baidu.searchbox.util.Utility;

public class ProductsCallback implements RequestCallback {
    public final ComicRechargeActivity rechargeActivity;

    public ProductsCallback(ComicRechargeActivity rechargeActivity) {
        this.rechargeActivity = rechargeActivity;
    }

    @Override
    public void onSuccess(Object data, int code) {
        handleProducts((RechargeInfo) data, code);
    }

    public void handleProducts(final RechargeInfo products, int code) {
        if (products != null) {
            Utility.runOnUiThread(new ProductsUiRunnable(this, products));
        }
    }

    @Override
    public void onError(int code) {

    }
}
