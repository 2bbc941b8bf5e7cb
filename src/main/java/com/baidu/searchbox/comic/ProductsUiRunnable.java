/*
 * Carries a RechargeInfo onto the UI thread and applies it to the activity held by the originating
 * callback.
 */
package com.baidu.searchbox.comic;

import com.baidu.searchbox.comic.model.RechargeInfo;

public class ProductsUiRunnable implements Runnable {
    public final ProductsCallback callback;
    public final RechargeInfo products;

    public ProductsUiRunnable(ProductsCallback callback, RechargeInfo products) {
        this.callback = callback;
        this.products = products;
    }

    @Override
    public void run() {
        ComicRechargeActivity.applyProducts(callback.rechargeActivity, products);
    }
}
