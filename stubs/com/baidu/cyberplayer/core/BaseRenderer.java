/**
 * Stand-in for the media engine's GL renderer base (engine code, not in the tree). It draws
 * nothing: the texture a subclass renders from is only there when a caller supplies it; the
 * listener types are the ones the player's callbacks implement.
 */
package com.baidu.cyberplayer.core;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.nio.Buffer;

public class BaseRenderer {
    public SurfaceTexture surfaceTexture;
    public int renderType;

    public void createSurface(int renderType) {
        this.renderType = renderType;
    }

    public interface HwSurfaceListener {
        void onSurfaceReady(Surface surface);

        void onSurfaceConfig();

        void onRefreshFrame();

        void onSurfaceException();

        void onFirstFrameDisplayed(long displayTime);
    }

    public interface RenderRequestCallback {
        void onRequestRender();
    }

    public interface SnapShotListener {
        void onSnapShot(int width, int height, Buffer buffer);
    }
}
