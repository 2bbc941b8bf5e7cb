/*
 * Video is drawn through an HwVideoRender on a GL surface view instead of the parent's own
 * renderer. createRender builds that renderer, links its callbacks back to this surface and
 * installs it; display, rotation and size calls then go to the renderer once it exists.
 * updateTexImage hands frame buffers to the GL thread as queued tasks, setting up texture work
 * again only on the first frame or when the viewport size changes. Each method first offers the
 * call to $ic and returns early when that yields a result.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class HwPlayerSurface extends CyberPlayerSurface {
    // Hotfix hook: when set and it returns a result, that result replaces the method body.
    public static Interceptable $ic;

    /**
     * Null until createRender runs, so every forwarding method checks it and does nothing before
     * the renderer exists.
     */
    public HwVideoRender renderer2;

    /**
     * Replaced on each setHwSurfaceStatusListener call; null is stored as given.
     */
    public BaseRenderer.HwSurfaceListener hwStatusListener;

    public HwPlayerSurface(Context context) {
        this(context, null);
    }

    public HwPlayerSurface(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void createRender(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16484, this, context) != null) {
            return;
        }
        PlayerConfig.logInfo("CyberHwPlayerSurface", "createRender called");
        PlayerConfig.logInfo("CyberHwPlayerSurface", "init hard ware render");
        // Set before setRenderer because a GLSurfaceView rejects a client version change once a
        // renderer is installed.
        setEGLContextClientVersion(2);
        this.renderer2 = new HwVideoRender();
        // Each callback gets this surface, so the renderer can report surface, render-request and
        // snapshot events back to it.
        this.renderer2.setSurfaceCallback(new HwSurfaceCallback(this));
        this.renderer2.setRenderRequestCallback(new SurfaceRenderRequestCallback(this));
        setRenderer(this.renderer2);
        // Mode 0 draws only when a render is requested, which is why the render-request callback
        // is wired first.
        setRenderMode(0);
        this.renderer2.setSnapShotCallback(new SnapShotCallback(this));
    }

    @Override
    public void setDisplayMode(int mode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(16493, this, mode) != null) {
            return;
        }
        if (this.renderer2 != null) {
            // Display mode goes through the same renderer rotation setter as setRotation.
            this.renderer2.setRotation(mode);
        }
    }

    @Override
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = videoWidth;
            args[1] = videoHeight;
            if (interceptable.invokeCommon(16487, this, args) != null) {
                return;
            }
        }
        if (this.renderer2 != null) {
            this.renderer2.setViewport(videoWidth, videoHeight);
        }
    }

    @Override
    public Surface getRenderSurface() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16485, this);
            if (result != null) {
                return (Surface) result.objValue;
            }
        }
        if (this.renderer2 != null) {
            // Returns null until createRender has built the renderer.
            return this.renderer2.getSurface();
        }
        return null;
    }

    @Override
    public void updateTexImage(int vpWidth, int vpHeight, WeakReference<ByteBuffer> frame) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = vpWidth;
            args[1] = vpHeight;
            args[2] = frame;
            if (interceptable.invokeCommon(16500, this, args) != null) {
                return;
            }
        }
        // Frames with a zero dimension, a null reference or a referent already collected are
        // dropped without queuing anything.
        if (vpWidth != 0 && vpHeight != 0 && frame != null && frame.get() != null) {
            // Example: the first 640x360 frame queues a FrameDeliveryTask and then a
            // BufferDeliveryTask; later 640x360 frames queue only the buffer task; a 1280x720
            // frame queues both again.
            if (!this.mIsTextureCreated || vpWidth != this.mVpWidth || vpHeight != this.mVpHeight) {
                this.mVpWidth = vpWidth;
                this.mVpHeight = vpHeight;
                // Queued before the buffer task, so the GL thread runs it first, since queued
                // events run in order.
                queueEvent(new FrameDeliveryTask(this, frame));
                this.mIsTextureCreated = true;
            }
            super.queueEvent(new BufferDeliveryTask(this, vpWidth, vpHeight, frame));
        }
    }

    @Override
    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16491, this) != null) {
            return;
        }
        super.reset();
    }

    @Override
    public void resetFirstDisplay() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16492, this) != null) {
            return;
        }
        // The ReleaseTask is not queued when mState is 3.
        if (this.mState != 3) {
            queueEvent(new ReleaseTask(this));
        }
    }

    @Override
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16489, this) != null) {
            return;
        }
        // The parent is released before the renderer.
        super.release();
        if (this.renderer2 != null) {
            this.renderer2.release();
        }
    }

    @Override
    public void setHwSurfaceStatusListener(BaseRenderer.HwSurfaceListener listerner) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16495, this, listerner) != null) {
            return;
        }
        this.hwStatusListener = listerner;
    }

    @Override
    public boolean isHwSurface() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(16486, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Returns true unless $ic supplies a value.
        return true;
    }

    @Override
    public void setRotation(float rotation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = rotation;
            if (interceptable.invokeCommon(16499, this, args) != null) {
                return;
            }
        }
        if (this.renderer2 != null) {
            // The cast drops the fraction toward zero, so 90.7 becomes 90 and -0.5 becomes 0.
            this.renderer2.setRotation((int) rotation);
        }
    }

    @Override
    public void setRenderSurfaceType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(16497, this, type) != null) {
            return;
        }
        PlayerConfig.logInfo("CyberHwPlayerSurface", "CyberHwPlayerSurface setRenderSurfaceType renderType:" + type);
        // The parent records the type before the ModeSwitchTask is queued to act on it on the GL
        // thread.
        super.setRenderSurfaceType(type);
        super.queueEvent(new ModeSwitchTask(this, type));
    }
}
