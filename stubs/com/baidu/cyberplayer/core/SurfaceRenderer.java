/**
 * Stand-in for the media engine's software-frame renderer (engine code, not in the tree). It
 * draws nothing: it keeps the size of the last frame it is handed, the frame reference, the
 * rotation, zoom and viewport, and hands its callbacks on.
 */
package com.baidu.cyberplayer.core;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SurfaceRenderer {
    private int frameWidth;
    private int frameHeight;
    private WeakReference<ByteBuffer> frameRef;
    private int rotation;
    private float zoomLevel = 1.0f;
    private int viewportWidth;
    private int viewportHeight;
    private boolean firstFrameShown;
    private boolean started;
    private BaseRenderer.HwSurfaceListener surfaceListener;
    private BaseRenderer.RenderRequestCallback renderCallback;

    public void setFirstFrameFlag(boolean shown) {
        firstFrameShown = shown;
    }

    public void setRotation(int angle) {
        rotation = angle;
    }

    public void setZoomLevel(float zoom) {
        zoomLevel = zoom;
    }

    public void setViewport(int width, int height) {
        viewportWidth = width;
        viewportHeight = height;
    }

    public void setSurfaceCallback(BaseRenderer.HwSurfaceListener listener) {
        surfaceListener = listener;
    }

    public void setRenderCallback(BaseRenderer.RenderRequestCallback callback) {
        renderCallback = callback;
    }

    public void start() {
        started = true;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        setViewport(width, height);
    }

    public void onDrawFrame(GL10 gl) {
    }

    public void onSurfaceReleased(GL10 gl) {
        started = false;
    }

    public void deliverFrame(int width, int height, ByteBuffer frame) {
        frameWidth = width;
        frameHeight = height;
        if (started && renderCallback != null) {
            renderCallback.onRequestRender();
        }
    }

    public boolean isSameSize(int width, int height) {
        return frameWidth == width && frameHeight == height;
    }

    public void setFrameReference(WeakReference<ByteBuffer> ref) {
        frameRef = ref;
    }
}
