/*
 * When run, this Runnable asks the surface's renderer2 to switch to the mode index it was created
 * with. It does nothing if renderer2 is null at that moment, and it passes the index on without
 * any range check.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

public class ModeSwitchTask implements Runnable {
    public static Interceptable $ic;
    public final HwPlayerSurface owner;
    public final int index;

    public ModeSwitchTask(HwPlayerSurface owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    
    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16014, this) != null) {
            return;
        }
        if (owner.renderer2 != null) {
            owner.renderer2.switchMode(index);
        }
    }
}
