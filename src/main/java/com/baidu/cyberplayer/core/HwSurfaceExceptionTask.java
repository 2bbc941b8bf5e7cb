/*
 * Runnable that forwards a hardware surface exception from the surface callback's player to that
 * player's hardware decode mode listener.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

public class HwSurfaceExceptionTask implements Runnable {
        public static Interceptable $ic;
        public final CyberHwPlayerSurfaceCallback owner;

        public HwSurfaceExceptionTask(CyberHwPlayerSurfaceCallback owner) {
            this.owner = owner;
        }
        
        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(16006, this) != null) {
                return;
            }
            // No notification is sent in player state 5 or when no listener is set.
            if (owner.player.mState != 5 
                    && owner.player.mOnHwDecodeModeStatusListener != null) {
                owner.player.mOnHwDecodeModeStatusListener.onHwSurfaceException(owner.player);
            }
        }
    }
