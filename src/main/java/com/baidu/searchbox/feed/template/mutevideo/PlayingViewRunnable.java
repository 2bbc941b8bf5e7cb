/*
 * Shows the tips layout in front of the player, but only if the player is still playing when this
 * runs.
 */
package com.baidu.searchbox.feed.template.mutevideo;

import android.view.View;

public class PlayingViewRunnable implements Runnable {
    public final MuteVideoView muteVideoView;

    public PlayingViewRunnable(MuteVideoView muteVideoView) {
        this.muteVideoView = muteVideoView;
    }

    @Override
    public void run() {
        // When the player is not playing, the tips stay as they are.
        if (muteVideoView.isPlaying()) {
            muteVideoView.showTips();//增加信息提示
            muteVideoView.updateTipsMargin();
            muteVideoView.tipsLayout.bringToFront();
            muteVideoView.tipsLayout.setVisibility(View.VISIBLE);
        }
    }
}
