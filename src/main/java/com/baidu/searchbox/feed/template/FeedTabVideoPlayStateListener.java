/*
 * Forwards video player callbacks to a FeedTabVideoView. The first onPlayed after a reset sends
 * "success". onError stops playback and sends "fail". onEnded posts a ClickEvent for the view's
 * feed item on RxBus and sets playRequested. Both onEnded and onError clear successReported, so
 * the next onPlayed reports again.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ClickEvent;
import com.baidu.searchbox.feed.video.VideoPlayer2;

public class FeedTabVideoPlayStateListener implements VideoPlayer2.PlaybackListener {
    public final FeedTabVideoView videoView;
    public boolean successReported;

    public FeedTabVideoPlayStateListener(FeedTabVideoView videoView) {
        this.videoView = videoView;
        successReported = false;
    }

    @Override
    public void onPlayed() {
        // Report success only once per playback
        if (!successReported) {
            successReported = true;
            videoView.onEvent("success");
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onEnded() {
        successReported = false;
        RxBus.post(new ClickEvent(videoView.feedItem,
                videoView.getFrameSrc(),
                videoView.mTabId));
        videoView.playRequested = true;
    }

    @Override
    public void onError(int code) {
        // Playback is stopped before the flag is cleared and "fail" is sent.
        videoView.stopPlayback(true);
        successReported = false;
        videoView.onEvent("fail");
    }

    @Override
    public void onInfo(int type, Object extra) {
        // Info type 100 is handled as the end of playback
        if (type == 100) {
            onEnded();
        }

    }
}
