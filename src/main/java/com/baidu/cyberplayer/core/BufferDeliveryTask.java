/*
 * Runnable that carries one frame's width, height and a weak reference to its buffer. When run, it
 * hands all three to the player's renderer2 through deliverFrameRef, on whatever thread executes
 * the task.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;

/**
 * 将弱引用持有的视频数据传递到渲染器的Runnable类
 */
public class BufferDeliveryTask implements Runnable {
    /**
     * Hook checked first in run; when it is set and its call returns non-null, the delivery is
     * skipped.
     */
    public static Interceptable $ic;
    public final HwPlayerSurface player;
    public final WeakReference bufferRef;
    public final int height;
    public final int width;

    public BufferDeliveryTask(HwPlayerSurface hwPlayerSurface, int width, int height, WeakReference weakReference) {
        this.player = hwPlayerSurface;
        this.width = width;
        this.height = height;
        this.bufferRef = weakReference;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16030, this) == null) {
            this.player.renderer2.deliverFrameRef(this.width, this.height, this.bufferRef);
        }
    }
}
