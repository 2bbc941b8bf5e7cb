/*
 * Listener adapter that passes a snapshot's width, height and buffer from the renderer to the
 * player's mOnTakeSnapShotListener, read at call time. With no listener set, the snapshot is
 * dropped. When the $ic hook returns non-null, forwarding is skipped.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.nio.Buffer;

/**
 * 将截图结果转发给播放器的截图监听
 */
public class SnapShotCallback implements BaseRenderer.SnapShotListener {
    public static Interceptable $ic;
    public final HwPlayerSurface player;

    public SnapShotCallback(HwPlayerSurface hwPlayerSurface) {
        this.player = hwPlayerSurface;
    }

    @Override
    public void onSnapShot(int width, int height, Buffer buffer) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16026, this, new Object[]{Integer.valueOf(width), Integer.valueOf(height), buffer, null}) == null) {
            if (this.player.mOnTakeSnapShotListener != null) {
                this.player.mOnTakeSnapShotListener.onSnapShot(width, height, buffer);
            }
        }
    }
}
