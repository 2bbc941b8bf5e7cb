/*
 * Runnable that logs the player state and asks the callback's player to refresh its frame.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

public class RefreshFrameTask implements Runnable {
        public static Interceptable $ic;
        public final CyberHwPlayerSurfaceCallback owner;

        public RefreshFrameTask(CyberHwPlayerSurfaceCallback owner) {
            this.owner = owner;
        }
        
        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(16008, this) != null) {
                return;
            }
            PlayerConfig.logInfo("CyberHwPlayer", "onRefreshFrame 11 mState:"
                    + owner.player.mState);
            // The refresh happens only in state 4 and needs a media codec adapter; in any other
            // case the task only writes the log line.
            if (owner.player.mState == 4
                    && owner.player.mMediaCodecAdapter != null) {
                owner.player.refreshFrame();
            }
        }
    }
