/*
 * Creates the owner's codec on the running thread at background priority (10), then passes it to
 * the owner's listener, if one is set, and finally clears the owner's initializing flag.
 */
package com.baidu.cyberplayer.core;

import android.os.Process;

import com.baidu.titan.runtime.Interceptable;

public class CodecInitRunnable implements Runnable {
    public static Interceptable $ic;
    public final MediaCodecProvider owner;

    public CodecInitRunnable(MediaCodecProvider provider) {
        this.owner = provider;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16221, this) != null) {
            return;
        }
        Process.setThreadPriority(10);
        owner.createCodec();
        // The listener is notified and then cleared under the owner's lock, so this run delivers
        // the codec to it only once.
        synchronized(owner.lock) {
            if(owner.listener != null) {
                owner.listener.onMediaCodecCreated(owner.codec);
            }

            owner.listener = null;
        }

        owner.initializing = false;
        PlayerConfig.logInfo("MediaCodecProvider", "initBackGround create codec end.");
    }
}
