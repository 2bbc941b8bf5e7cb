/**
 * Stand-in for the media engine's YUV (GLES 2.0) frame renderer (engine code, not in the tree). It draws
 * nothing: it keeps the last frame's size, the scale mode and the rotation it is given.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class YuvRenderer implements GLSurfaceView.Renderer {
    private int frameWidth;
    private int frameHeight;
    private int scaleMode;
    private float rotation;

    public YuvRenderer(Context context) {
    }

    public void deliverFrame(int width, int height, ByteBuffer frame) {
        if (frame != null) {
            frameWidth = width;
            frameHeight = height;
        }
    }

    public void deliverFrameRef(int width, int height, WeakReference<?> frameRef, int flags) {
        Object frame = frameRef == null ? null : frameRef.get();
        deliverFrame(width, height, frame instanceof ByteBuffer ? (ByteBuffer) frame : null);
    }

    public void applyScaleMode(int mode) {
        scaleMode = mode;
    }

    public void setRotation(float angle) {
        rotation = angle;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
