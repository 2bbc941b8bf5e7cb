/*
 * Click handler that starts the chapter purchase flow through the ad view's listener, gated on
 * network connectivity.
 */
package com.baidu.searchbox.comic.reader;

import android.content.Context;
import android.view.View;

import com.baidu.searchbox.comic.utils.ComicHelper;

public class WholeBookBuyClickListener implements View.OnClickListener {

    public final ComicAdView owner;
    public final Context context;
    public final ComicAdView.ComicAdListener callback;

    public WholeBookBuyClickListener(ComicAdView owner, Context context,
                                     ComicAdView.ComicAdListener callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Offline taps only show a toast: the callback is not called and no click is logged.
        // Online taps need a non-null callback, and the click is logged after the callback
        // returns.
        if (!com.baidu.searchbox.common.util.NetworkUtils.isNetworkConnected(context)) {
            ComicHelper.showNetUnavailableToast(context);
            return;
        }

        callback.onBuyChaptersClick();
        ReaderUtils.logClickWithParam("removeads", "wholebook");
    }

}
