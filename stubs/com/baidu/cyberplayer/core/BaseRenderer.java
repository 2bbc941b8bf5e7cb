/**
 * Stand-in for the media engine's GL renderer base (engine code, not in the tree). It draws
 * nothing: it keeps the rotation, zoom, viewport and display size it is given and hands its
 * callbacks to the view; the texture a subclass renders from is only there when a caller
 * supplies it; the listener types are the ones the player's callbacks implement.
 */
package com.baidu.cyberplayer.core;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import java.nio.Buffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class BaseRenderer implements GLSurfaceView.Renderer {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public int renderType;
    public int rotation;
    public float zoomLevel = 1.0f;
    public int viewportWidth;
    public int viewportHeight;
    public int displayWidth;
    public int displayHeight;
    public HwSurfaceListener surfaceListener;
    public RenderRequestCallback renderCallback;
    public SnapShotListener snapShotListener;
    public FrameNotifier frameNotifier;

    public void createSurface(int renderType) {
        this.renderType = renderType;
    }

    public void setRenderSurfaceType(int type) {
        this.renderType = type;
    }

    /** Asks the view for a new frame. */
    public void refreshRenderer() {
        if (renderCallback != null) {
            renderCallback.onRequestRender();
        }
    }

    public void resetFirstDisplay() {
    }

    public void setZoomLevel(float zoom) {
        this.zoomLevel = zoom;
    }

    public void setRotation(int angle) {
        this.rotation = angle;
    }

    public void setViewport(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
    }

    public void setSurfaceCallback(HwSurfaceListener listener) {
        this.surfaceListener = listener;
    }

    public void setRenderRequestCallback(RenderRequestCallback callback) {
        this.renderCallback = callback;
    }

    public void setSnapShotCallback(SnapShotListener listener) {
        this.snapShotListener = listener;
    }

    public Surface getSurface() {
        return surface;
    }

    public void switchMode(int mode) {
        this.renderType = mode;
    }

    public void release() {
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.displayWidth = width;
        this.displayHeight = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }

    public void onSurfaceReleased(GL10 gl) {
    }

    public interface FrameNotifier {
        void notifyFrame();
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
