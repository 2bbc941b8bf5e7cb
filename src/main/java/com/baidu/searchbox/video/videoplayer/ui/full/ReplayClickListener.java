/*
 * Runs the same replay flow as the alternate listener, resuming the player, hiding the play-end
 * view and showing the controls, but reports the replay click with "1" instead of "0" so the two
 * buttons can be told apart.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.view.View;

import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

/**
 * Replay video when players done with playing.
 */
public class ReplayClickListener implements BaseVideoPlayEndUI.OnItemClickListener {

    public final VideoMainView owner;

    public ReplayClickListener(VideoMainView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view) {
        VPlayerManager.getPlayer().resumeVPlayer(true);
        VideoMainView.getPlayEndViewOf(owner).setVisibility(View.INVISIBLE);
        VideoMainView.getControlViewOf(owner).setControlsVisibility(View.VISIBLE);

        PlayerEventReporter.shareContent("replay_clk", "1",
                "full");
    }
}
