/*
 * On click, reads the video model of the current player and, if the model carries a scheme, asks
 * the coordinator's listener to invoke it with the control view's context and "inside", then
 * records a statistics event. When the model is null or has no scheme, the click does nothing.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.view.View;

import com.baidu.searchbox.video.plugin.videoplayer.model.VideoModel;
import com.baidu.searchbox.video.videoplayer.PlayerCoordinator;
import com.baidu.searchbox.video.videoplayer.utils.VideoStatistics;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

/**
 * Handles the scheme click of the player.
 */
public class SchemeClickListener implements View.OnClickListener {

    public final BdVideoControlView owner;

    public SchemeClickListener(BdVideoControlView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View schemeLink) {
        BaseVPlayer player = VPlayerManager.getPlayer();
        VideoModel videoModel = player.getVideoModel();
        if (videoModel != null) {
            if (videoModel.hasScheme()) {
                PlayerCoordinator.getListener().invokeSchemeOrCmd(BdVideoControlView.getContextOf(owner),
                        videoModel.getScheme(), "inside");
                // Reported only after an invocation, so clicks without a scheme are not counted.
                VideoStatistics.reportViewWhole();
            }
        }
    }
}
