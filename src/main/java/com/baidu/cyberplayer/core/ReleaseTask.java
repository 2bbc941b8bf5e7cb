/*
 * When run, this Runnable releases the surface's renderer2; if renderer2 is null at that moment,
 * it does nothing.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

public class ReleaseTask implements Runnable {
    public static Interceptable $ic;
    public final HwPlayerSurface owner;

    public ReleaseTask(HwPlayerSurface owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16016, this) != null) {
            return;
        }
        if (owner.renderer2 != null) {
            owner.renderer2.release();
        }
    }
}
