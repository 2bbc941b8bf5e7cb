/*
 * Turns player callbacks into events on a FeedVideoPlayView: the first onPlayed of each playback
 * sends "success", and end or error stops playback. playReported keeps "success" to one report
 * until onEnded or onError clears it.
 */
package com.baidu.searchbox.feed.template;

import com.baidu.searchbox.feed.video.VideoPlayer2;

public class FeedVideoPlayListener implements VideoPlayer2.PlaybackListener {

    public final FeedVideoPlayView playView;
    public boolean playReported;

    public FeedVideoPlayListener(FeedVideoPlayView playView) {
        this.playView = playView;
        this.playReported = false;
    }

    @Override
    public void onPlayed() {
        if (!playReported) {
            playReported = true;
            playView.onEvent("success");
        }
    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onEnded() {
        playView.stopPlayback(false);
        playReported = false;
    }

    @Override
    public void onError(int errorCode) {
        // Passes true to stopPlayback, where onEnded passes false.
        playView.stopPlayback(true);
        playReported = false;
    }

    @Override
    public void onInfo(int what, Object extra) {
        // Info code 100 is handled as the end of playback
        if (what == 100) {
            onEnded();
        }
    }
}
