/*
 * Gives a newly ready surface to the player and, if start() was waiting for it, begins playback
 * and clears the wait flag. A timestamp is recorded afterwards.
 */
package com.baidu.cyberplayer.core;

import android.os.SystemClock;
import android.view.Surface;

import com.baidu.zeus.media.localserver.LocalServer;

public class HwSurfaceReadyTask implements Runnable {

    public final CyberHwPlayerSurfaceCallback callback;
    public final Surface surface;

    public HwSurfaceReadyTask(CyberHwPlayerSurfaceCallback callback, Surface surface) {
        this.callback = callback;
        this.surface = surface;
    }

    @Override
    public void run() {
        PlayerConfig.logInfo("CyberHwPlayer", "OnHwSurfaceReady called" +
                " mHwSurfaceState:" + callback.player.hwSurfaceState +
                " mState:" + callback.player.mState);

        // This runs before the check so that canStartPlay already reflects the new surface.
        callback.player.setMediaCodecSurface(surface);

        // This only applies to a start() that was waiting. A pause during the wait has already
        // cleared the flag, so nothing starts.
        if (callback.player.mState == 3 && callback.player.hwSurfaceState == 1) {
            LocalServer.getInstance().setSavePath(callback.player.getDataSource());
            CyberPlayerCore.start(callback.player);
            callback.player.hwSurfaceState = 0;
        }

        // The timestamp is recorded on every run, whether or not playback was started.
        callback.player.mVideoMediaInfoManager.getStatsListener().recordTimestamp(4,
                SystemClock.elapsedRealtime(), 2);
    }

}
