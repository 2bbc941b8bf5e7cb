package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

public class CodecCreateFailedTask implements Runnable {
        public static Interceptable $ic;
        public final CyberHwPlayer owner;

        public CodecCreateFailedTask(CyberHwPlayer owner) {
            this.owner = owner;
        }
        
        @Override
        public void run() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(16012, this) != null) {
                return;
            }
            // This task holds the player directly, unlike the tasks built on CyberHwPlayerSurfaceCallback.
            // The listener is not called in player state 5.
            if (owner.mState != 5 && owner.mOnHwDecodeModeStatusListener != null) {
                owner.mOnHwDecodeModeStatusListener.onMediaCodecCreateFailed(owner);
            }
        }
    }
