/*
 * Runnable that, when run, passes the player's current mVpWidth and mVpHeight and the buffer
 * behind a weak reference to the renderer's deliverFrame.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

/**
 * 视频数据传递到渲染器的Runnable类
 */
public class FrameDeliveryTask implements Runnable {
    public static Interceptable $ic;
    public final HwPlayerSurface player;
    public final WeakReference bufferRef;

    public FrameDeliveryTask(HwPlayerSurface hwPlayerSurface, WeakReference weakReference) {
        this.player = hwPlayerSurface;
        this.bufferRef = weakReference;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16028, this) == null) {
            // The size is read at run time, not when the task was built. If the buffer was
            // collected before the task ran, get() yields null and that null is passed on.
            HwPlayerSurface.getRenderer(this.player).deliverFrame(this.player.mVpWidth, this.player.mVpHeight, (ByteBuffer) this.bufferRef.get());
        }
    }
}
