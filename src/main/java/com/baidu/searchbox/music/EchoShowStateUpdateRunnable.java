/*
 * Runnable that, when run, tells MiniBarHelper to refresh the echo show state, so the refresh can
 * be deferred by posting it.
 */
package com.baidu.searchbox.music;

import com.baidu.searchbox.home.feed.minibar.MiniBarHelper;

public class EchoShowStateUpdateRunnable implements java.lang.Runnable {

    public final MiniPlayerView player;

    public EchoShowStateUpdateRunnable(MiniPlayerView miniPlayerView) {
        player = miniPlayerView;
    }

    @Override
    public void run() {
        MiniBarHelper.updateEchoShowState();
    }
}
