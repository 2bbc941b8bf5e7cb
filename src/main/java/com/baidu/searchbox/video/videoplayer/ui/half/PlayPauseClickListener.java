/*
 * Handles the embedded view's play/pause button. It first reports the click based on the player's
 * state before the click, then pauses or resumes and animates the owner's play drawable.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.view.View;

import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class PlayPauseClickListener implements View.OnClickListener {
    public final BdEmbeddedStandardView owner;

    public PlayPauseClickListener(BdEmbeddedStandardView standardView) {
        this.owner = standardView;
    }

    @Override
    public void onClick(View v) {
        // The code passed to notifyPlayBtnClicked follows the state before the click: 1 while
        // playing, 2 when playback has ended (a replay), 0 otherwise.
        if (VPlayerManager.getBVideoPlayer()
                .isPlaying()) {
            PlayerEventReporter.reportPlayVideo(false);
            PlayerCallbackInvoker.notifyPlayBtnClicked(1);
        } else if (VPlayerManager.getBVideoPlayer()
                .isEnd()) {
            PlayerEventReporter.shareContent("replay_clk",
                    "0", "mini");
            PlayerCallbackInvoker.notifyPlayBtnClicked(2);
        } else {
            PlayerEventReporter.reportPlayVideo(true);
            PlayerCallbackInvoker.notifyPlayBtnClicked(0);
        }

        // This branch asks the manager whether it is playing, while the reports above asked the
        // BVideoPlayer.
        if (VPlayerManager.getManager()
                .isPlaying()) {
            owner.playDrawable.animateToggle(true);
            VPlayerManager.getPlayer()
                    .pause();
        } else {
            // When playback has ended, resume still runs but the drawable is not animated.
            if (!VPlayerManager.getBVideoPlayer()
                    .isEnd()) {
                owner.playDrawable.animateToggle(true);
            }
            VPlayerManager.getPlayer()
                    .resume();
        }

    }
}
