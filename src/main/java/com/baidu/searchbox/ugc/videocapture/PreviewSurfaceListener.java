/*
 * Waits for the TextureView surface to become available, then has the owning
 * DefaultCameraController open the camera and start the preview; other surface events are ignored.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {
    public final DefaultCameraController controller;

    public PreviewSurfaceListener(DefaultCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        DefaultCameraController.onSurfaceReady(this.controller);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false tells TextureView not to release the SurfaceTexture itself when it is
        // destroyed.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
