/*
 * Handles the alternate replay item on the play-end screen: resumes the current player, hides the
 * play-end view, shows the controls again and reports a replay click with "0" and "full". Apart
 * from that "0", it matches the other replay listener.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.view.View;

import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.ui.BaseVideoPlayEndUI;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class ReplayAltClickListener implements BaseVideoPlayEndUI.OnItemClickListener {

    public final VideoMainView owner;

    public ReplayAltClickListener(VideoMainView owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View mVideoWwanPlay) {
        VPlayerManager.getPlayer().resumeVPlayer(true);
        VideoMainView.getPlayEndViewOf(owner).setVisibility(View.INVISIBLE);
        VideoMainView.getControlViewOf(owner).setControlsVisibility(View.VISIBLE);

        PlayerEventReporter.shareContent("replay_clk", "0",
                "full");
    }
}
