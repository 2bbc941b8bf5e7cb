/*
 * Wraps a dialog click listener. It reports a tips_box_clk event with the value stop, then passes
 * the same dialog and button to the wrapped listener if one was given.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class StopPlaybackClickListener implements DialogInterface.OnClickListener {

    public final MiniPlayerView player;

    public final DialogInterface.OnClickListener listener;

    public StopPlaybackClickListener(MiniPlayerView miniPlayerView, DialogInterface.OnClickListener clickListener) {
        player = miniPlayerView;
        listener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicUbcReporter.reportEvent("tips_box_clk", "", "", "stop", null);
        // With a null wrapped listener, the event is still reported.
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }
}
