/*
 * Logs a gif_clk action for the gif view's feed model each time the user manually starts a gif,
 * but only while the network is connected; the object passed to the callback is not used.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;

/**
 * Gif manual play listener
 *
 */
public class FeedGifClickListener implements GifView.OnManualPlayListener {

    public final FeedTabGifView gifView;

    public FeedGifClickListener(final FeedTabGifView gifView) {
        this.gifView = gifView;
    }

    @Override
    public void onManualPlay(final Object obj) {
        if (NetworkUtils.isNetworkConnected(gifView.delegate.mContext)) {
            FeedBaseModel model = gifView.delegate.feedModel;
            FeedDataReportUtils.reportAction(model, null, "gif_clk", model.position, null);
        }
    }
}
