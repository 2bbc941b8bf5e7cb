/*
 * Runnable that stores the given first-frame position in the player's media info manager, removes
 * pending handler message 22 unless the player is in state 1, then reads the stored time back and
 * passes it with code 904 to the info listener, but only while the player is playing.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

public class FirstFrameDrawnTask implements Runnable {
        public static Interceptable $ic;
        public final CyberHwPlayerSurfaceCallback owner;
        public final long position;

        public FirstFrameDrawnTask(CyberHwPlayerSurfaceCallback owner, long position) {
            this.owner = owner;
            this.position = position;
        }
        
        @Override
        public void run() {
            Interceptable interceptable = $ic;
            // A non-null result from the installed interceptor skips the whole task.
            if (interceptable != null && interceptable.invokeV(16010, this) != null) {
                return;
            }
            if (owner.player.mVideoMediaInfoManager != null) {
                owner.player.mVideoMediaInfoManager.setFirstFrameDrawedTime(position);
            }

            if (owner.player.mState != 1) {
                owner.player.removeHandlerMessage(22);
            }
            
            // Stays -1 in the info callback when no media info manager exists.
            int first_disp_opt = -1;
            if (owner.player.mVideoMediaInfoManager != null) {
                first_disp_opt = owner.player.mVideoMediaInfoManager.getFirstFrameDrawedTime();
                PlayerConfig.logInfo("CyberHwPlayer", "first_disp_opt onHwSurfaceFirstFrameDrawed :"+first_disp_opt);
            }
            if (owner.player.mOnInfoListener != null && owner.player.playing()) {
                owner.player.mOnInfoListener.onInfo(owner.player, 904, first_disp_opt);
            }
        }
    }
