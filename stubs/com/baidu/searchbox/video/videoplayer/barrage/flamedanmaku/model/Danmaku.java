// Stand-in for the embedded danmaku engine's danmaku model (the engine is not part of this build).
package com.baidu.searchbox.video.videoplayer.barrage.flamedanmaku.model;

/**
 * One danmaku with its bounds on the display, in view pixels. The engine's layout sets them.
 */
public class Danmaku {
    protected float left;
    protected float top;
    protected float right;
    protected float bottom;

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
