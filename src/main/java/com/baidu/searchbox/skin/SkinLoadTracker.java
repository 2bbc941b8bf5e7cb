package com.baidu.searchbox.skin;

/**
 * Holds the monitor that is told when the background skin loading thread starts and ends.
 */
public final class SkinLoadTracker {
    /**
     * Null until setCurrent is called. Read by the loader thread at the start and end of each
     * load.
     */
    public static SkinLoadMonitor currentTracker = null;

    public static void setCurrent(SkinLoadMonitor monitor) {
        SkinLoadTracker.currentTracker = monitor;
    }

    public static SkinLoadMonitor getCurrent() {
        return currentTracker;
    }

}
