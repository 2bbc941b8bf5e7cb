package com.baidu.searchbox.video.videoplayer;

/**
 * Holds the host that the application hands the player at start-up (AppInitializer sets it); the
 * player's views and controls reach the host's services through it.
 */
public class PlayerHolder {

    private static PlayerHost sHost;

    private PlayerHolder() {
    }

    public static void setContext(PlayerHost host) {
        sHost = host;
    }

    public static PlayerHost getListener() {
        return sHost;
    }
}
