/*
 * Tears down the mini player when run: it unlocks it, hides it, detaches it, reports user event 8
 * to the music adapter, and then releases it.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.adapter.MusicAdapter;

public class HidePlayerRunnable implements java.lang.Runnable {

    public final MiniPlayerView player;

    public HidePlayerRunnable(MiniPlayerView miniPlayerView) {
        player = miniPlayerView;
    }

    @Override
    public void run() {
        player.locked = false;
        player.setVisibility(View.INVISIBLE);
        player.removeSelfFromParent();
        MusicAdapter.getInstance().notifyUserEvent(8);
        player.release();
    }
}
