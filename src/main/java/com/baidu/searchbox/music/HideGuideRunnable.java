package com.baidu.searchbox.music;

/**
 * Only releases the host's locked flag and touches no view.
 */
public class HideGuideRunnable implements Runnable {
    public final MiniPlayerView host;

    public HideGuideRunnable(MiniPlayerView host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.locked = false;
    }
}
