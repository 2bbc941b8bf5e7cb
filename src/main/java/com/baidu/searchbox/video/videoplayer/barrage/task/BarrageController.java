package com.baidu.searchbox.video.videoplayer.barrage.task;

/**
 * Holds the listener told when the barrage layer has new comments to draw; a BarrageTask run
 * passes that notice on.
 */
public class BarrageController {

    /** Told that the barrage content changed. */
    public interface Callback {
        void notifyUpdate();
    }

    public Callback callback;
}
