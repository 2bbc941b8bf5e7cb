/*
 * Click handler for a purchase action on ComicAdView. When offline it shows a toast and stops;
 * otherwise it notifies the ComicAdListener and logs a click statistic.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.comic.utils.ComicHelper;
import com.baidu.searchbox.common.util.NetworkUtils;

public class PurchaseClickListener implements View.OnClickListener {
    public final ComicAdView.ComicAdListener purchaseListener;
    public final ComicAdView owner;
    public final Context context;

    public PurchaseClickListener(ComicAdView owner, Context context, ComicAdView.ComicAdListener listener){
        this.owner = owner;
        this.context = context;
        this.purchaseListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Checking connectivity first means neither the listener nor the statistic is triggered
        // without a network.
        if (!NetworkUtils.isNetworkConnected(context)) {
            ComicHelper.showNetUnavailableToast(context);
            return;
        }

        // The listener must be non-null, since the constructor does not check it.
        purchaseListener.onBuyBookClick();
        ReaderUtils.logClickWithParam("removeads", "multibuy");
    }
}
