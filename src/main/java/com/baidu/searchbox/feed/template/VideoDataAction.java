/*
 * Rx action that stops the bound video view's playback whenever a data event arrives; the holder
 * is passed to onDataEvent but never read.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.event.WeakCallbackHolder;

import rx.functions.Action1;

public class VideoDataAction implements Action1<WeakCallbackHolder> {
    public final FeedTabVideoView videoView;

    public VideoDataAction(FeedTabVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void call(WeakCallbackHolder holder) {
        onDataEvent(holder);
    }

    public void onDataEvent(WeakCallbackHolder holder) {
        videoView.stopPlayback(false);
    }
}
