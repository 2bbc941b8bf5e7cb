/*
 * Handles the stop button of the close dialog: it reports close_box_clk with the action stop, then
 * hides the host mini player with its animation.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class StopMusicConfirmListener implements DialogInterface.OnClickListener {
    public final MiniPlayerView host;

    public StopMusicConfirmListener(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicUbcReporter.reportEvent("close_box_clk", "minibar", MusicUbcReporter.getSourceName(host.mMode), "stop", null);
        host.hideAnimated();
    }
}
