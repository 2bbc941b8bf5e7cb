/*
 * Runnable that seeks the callback's player to its own current position through seekToNoInfo,
 * putting playback back at the same point.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

public class SeekRestoreTask implements Runnable {
        public static Interceptable $ic;
        public final CyberHwPlayerSurfaceCallback owner;

        public SeekRestoreTask(CyberHwPlayerSurfaceCallback owner) {
            this.owner = owner;
        }
        
        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(16004, this) != null) {
                return;
            }
            // Skipped in state 5 or when no media codec adapter exists.
            if (owner.player.mState != 5
                    && owner.player.mMediaCodecAdapter != null) {
                owner.player.seekToNoInfo(owner.player.getCurrentPosition());
            }
        }
    }
