/*
 * Reports a dialog button press as a close_box_clk event for the minibar, with the source name
 * taken from host.mMode and the action continue, and changes no state.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class CloseLogListener implements DialogInterface.OnClickListener {
    public final MiniPlayerView host;

    public CloseLogListener(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicUbcReporter.reportEvent("close_box_clk", "minibar", MusicUbcReporter.getSourceName(host.mMode), "continue", null);
    }
}
