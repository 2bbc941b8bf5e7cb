package com.baidu.searchbox.feed.template.mutevideo;

import android.view.View;

public class PlayingViewRunnable implements Runnable {
    public final MuteVideoView muteVideoView;

    public PlayingViewRunnable(MuteVideoView muteVideoView) {
        this.muteVideoView = muteVideoView;
    }

    @Override
    public void run() {
        // The runnable may run after playback stopped, so tips appear only while still playing.
        if (muteVideoView.isPlaying()) {
            MuteVideoView.showTipsFor(muteVideoView);//增加信息提示
            MuteVideoView.updateTipsMarginFor(muteVideoView);
            // Brought to front before being shown so the tips sit above the video.
            MuteVideoView.getTipsLayoutFor(muteVideoView).bringToFront();
            MuteVideoView.getTipsLayoutFor(muteVideoView).setVisibility(View.VISIBLE);
        }
    }
}
