/*
 * Dialog click handler that points the mini player view at the scheduler's top player and, if
 * there is one, asks it to play or pause.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.adapter.EchoScheduler;

public class PlaylistSwitchClickListener implements DialogInterface.OnClickListener {

    public final MiniPlayerView player;

    public PlaylistSwitchClickListener(MiniPlayerView miniPlayerView) {
        player = miniPlayerView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The adapter field is overwritten even when the result is null, so the check below guards
        // the call.
        player.adapter = EchoScheduler.getInstance().getTopPlayer();
        if (player.adapter != null) {
            player.adapter.playOrPause(0, false);
        }
    }
}
