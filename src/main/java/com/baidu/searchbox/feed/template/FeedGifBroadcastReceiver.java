/*
 * Rebinds a FeedTabGifView whenever any broadcast arrives, reusing the model and the label,
 * additional and title flags held by its delegate; the intent's contents are ignored.
 */
package com.baidu.searchbox.feed.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebinds the gif view when a broadcast is received.
 *
 */
public class FeedGifBroadcastReceiver extends BroadcastReceiver {
    public final FeedTabGifView gifView;

    public FeedGifBroadcastReceiver(final FeedTabGifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        gifView.bind(gifView.delegate.feedModel, gifView.delegate.showLabel, gifView.delegate.showAdditional,
                gifView.delegate.showTitle);
    }
}
