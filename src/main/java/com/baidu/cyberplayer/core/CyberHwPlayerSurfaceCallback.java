/*
 * Passes the renderer's hardware-surface events to a CyberHwPlayer as runnables posted on the
 * player's queue, so the work runs there instead of inside the callback. The surface-ready task
 * goes to the front of the queue, and every other event goes to the back.
 */
package com.baidu.cyberplayer.core;

import android.view.Surface;

public class CyberHwPlayerSurfaceCallback implements BaseRenderer.HwSurfaceListener {

    public final CyberHwPlayer player;

    public CyberHwPlayerSurfaceCallback (CyberHwPlayer player) {
        this.player = player;
    }

    @Override
    public void onSurfaceReady(Surface s) {
        PlayerConfig.logInfo("CyberHwPlayer", "OnHwSurfaceReady called 1");
        // Queued at the front so the surface reaches the adapter before tasks that were already
        // waiting.
        player.postAtFrontOfQueue(new HwSurfaceReadyTask(this, s));
    }

    @Override
    public void onSurfaceConfig() {
        PlayerConfig.logInfo("CyberHwPlayer", "OnHwSurfaceConfig called" +
                " mHwSurfaceState:" + player.hwSurfaceState +
                " mState:" + player.mState);
        player.post(new SeekRestoreTask(this));
    }

    @Override
    public void onSurfaceException() {
        PlayerConfig.logInfo("CyberHwPlayer", "onHwSurfaceException called");
        player.post(new HwSurfaceExceptionTask(this));
    }

    @Override
    public void onRefreshFrame() {
        PlayerConfig.logInfo("CyberHwPlayer", "onRefreshFrame called");
        player.post(new RefreshFrameTask(this));
    }

    @Override
    public void onFirstFrameDisplayed(long ts) {
        player.post(new FirstFrameDrawnTask(this, ts));
    }

}
