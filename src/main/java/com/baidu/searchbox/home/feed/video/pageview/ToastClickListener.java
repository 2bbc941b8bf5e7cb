/*
 * Handles a tap on the clickable toast: it starts the feed in the stored context, then sends an
 * autoplay hint statistic "tooltip_click" through the controller.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.content.Context;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.feed.FeedState;

public class ToastClickListener implements ToastBuilder.ToastClickCallback {

    public final VideoTabPageView channelController;
    public final Context context;

    public ToastClickListener(VideoTabPageView controller, Context context) {
        this.channelController = controller;
        this.context = context;
    }

    @Override
    public void onToastClick() {
        FeedState.getFeedContext().onFeedStart(context);
        channelController.sendAutoPlayHintUbc("tooltip_click");
    }

}
