/*
 * On click, sends a share-click report tagged "mini", then calls setFullScreen(false) on the full
 * player view, in that order.
 */
package com.baidu.searchbox.video.videoplayer.ui.half;

import android.view.View;

import com.baidu.searchbox.video.videoplayer.stats.PlayerEventReporter;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class ShareClickListener implements View.OnClickListener  {
    public final BdEmbeddedStandardView owner;

    public ShareClickListener(BdEmbeddedStandardView standardView) {
        this.owner = standardView;
    }

    @Override
    public void onClick(View v) {
        PlayerEventReporter.reportShare("all",
                "share_clk", "",
                "mini");
        VPlayerManager.getFullPlayerView().setFullScreen(false);
    }
}
