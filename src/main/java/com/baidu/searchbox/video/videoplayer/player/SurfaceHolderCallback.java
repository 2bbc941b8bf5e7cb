/*
 * Relays lifecycle events of the player's SurfaceView back to BVideoSurfacePlayer through its
 * static accessors. Creation sets surfaceReady and, in full screen, attaches the new surface to
 * the engine; destruction clears surfaceReady so setPlayMode stops using the holder's surface;
 * size changes are only logged.
 */
package com.baidu.searchbox.video.videoplayer.player;

import android.util.Log;
import android.view.SurfaceHolder;

import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class SurfaceHolderCallback implements SurfaceHolder.Callback {

    public final BVideoSurfacePlayer owner;

    public SurfaceHolderCallback(BVideoSurfacePlayer owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceholder) {
        // Outside full screen the engine keeps the caller-supplied surface; a later switch goes
        // through setPlayMode.
        if (VPlayerManager.getManager().isFullScreen()) {
            BVideoSurfacePlayer.getCyberPlayer(owner).setSurface(surfaceholder.getSurface());
        }
        BVideoSurfacePlayer.setSurfaceReady(owner, true);
        if (BVideoSurfacePlayer.DEBUG) {
            Log.d("BVideoSurfacePlayer", "surfaceView created");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (BVideoSurfacePlayer.DEBUG) {
            Log.d("BVideoSurfacePlayer", "surfaceView changed");
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (BVideoSurfacePlayer.DEBUG) {
            Log.d("BVideoSurfacePlayer", "surfaceView destroyed");
        }
        BVideoSurfacePlayer.setSurfaceReady(owner, false);
    }

}
