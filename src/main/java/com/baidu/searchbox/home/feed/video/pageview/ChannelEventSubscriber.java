/*
 * Rx action that receives click events. For a "video" event from the controller's own channel, it
 * asks the controller to auto-play the next video after the clicked item.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.text.TextUtils;

import com.baidu.searchbox.feed.event.ClickEvent;

public class ChannelEventSubscriber implements rx.functions.Action1 {

    public final VideoTabPageView channelController;

    public ChannelEventSubscriber(VideoTabPageView controller) {
        channelController = controller;
    }

    @Override
    public void call(Object obj) {
        // Each object delivered must be a ClickEvent; any other type throws ClassCastException at
        // this cast.
        onChannelEvent((ClickEvent) obj);
    }

    public void onChannelEvent(ClickEvent event) {
        // TextUtils.equals treats two nulls as equal, so a null channel id on both sides also
        // matches.
        if (TextUtils.equals("video", event.type)
                && TextUtils.equals(channelController.mChannelId, event.channelId)) {
            channelController.autoPlayNextVideo(event.item);
        }
    }

}
