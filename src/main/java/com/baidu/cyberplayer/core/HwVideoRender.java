/*
 * Renders hardware-decoded video in one of two modes chosen by renderType. Mode 0 draws through
 * the BaseRenderer GL path, while mode 1 forwards GL lifecycle callbacks, rotation, zoom and
 * viewport to a SurfaceRenderer that is built only when needed. Each method body runs only when
 * the static interceptor $ic is null or returns null for that call. The surfaceCreated flag
 * records whether a GL surface exists, so a SurfaceRenderer built after the surface still receives
 * onSurfaceCreated when its state is applied. Delivering a frame switches the object into mode 1
 * by itself.
 */
package com.baidu.cyberplayer.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.view.Surface;

import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 处理渲染相关内容
 */
@SuppressLint({"NewApi"})
public class HwVideoRender extends BaseRenderer {
    // When set, and its invoke call returns a non-null result, the method body is skipped
    // entirely; every method here except the constructor checks it first.
    public static Interceptable $ic = null;

    public SurfaceRenderer surfaceRenderer;

    // True from onSurfaceCreated or onSurfaceChanged until onSurfaceReleased;
    // applySurfaceRendererState reads it to replay surface creation on a SurfaceRenderer built
    // late.
    public boolean surfaceCreated = false;

    public HwVideoRender() {
        // Starts in mode 0, the BaseRenderer drawing path; mode 1 is entered through
        // setRenderSurfaceType or the first frame delivery.
        this.renderType = 0;
        PlayerConfig.logInfo("CyberHwVideoRender", "CyberHwVideoRender created called this:" + this);
    }

    @Override
    public void resetFirstDisplay() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16032, this) == null) {
            super.resetFirstDisplay();
            PlayerConfig.logInfo("CyberHwVideoRender", "resetFirstDisplay called");
            // Clears the SurfaceRenderer's first-frame flag along with the base state, so both
            // paths reset together.
            if (this.surfaceRenderer != null) {
                this.surfaceRenderer.setFirstFrameFlag(false);
            }
        }
    }

    @Override
    public void setRenderSurfaceType(int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16044, this, type) == null) {
            PlayerConfig.logInfo("CyberHwVideoRender", "CyberHwVideoRender setRenderSurfaceType renderType:" + type);
            this.renderType = type;
            // Entering mode 1 either builds the SurfaceRenderer, which applies state itself, or
            // pushes the current state to the existing one and starts it again, so it matches
            // whatever changed while in mode 0.
            if (this.renderType == 1) {
                if (this.surfaceRenderer == null) {
                    ensureSurfaceRenderer();
                } else {
                    applySurfaceRendererState();
                }
            }
            refreshRenderer();
        }
    }

    /**
     * 把当前的旋转、缩放、视口和 Surface 状态同步给 SurfaceRenderer
     */
    private void applySurfaceRendererState() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16046, this) == null) {
            if (this.surfaceRenderer != null) {
                // Replays creation only when a GL surface already exists; otherwise the later
                // onSurfaceCreated callback reaches the SurfaceRenderer directly.
                if (this.surfaceCreated) {
                    this.surfaceRenderer.onSurfaceCreated(null, null);
                }
                // Rotation, zoom, viewport and display size are copied from the base fields before
                // start(), so the renderer starts with the current geometry.
                this.surfaceRenderer.setRotation(this.rotation);
                this.surfaceRenderer.setZoomLevel(this.zoomLevel);
                this.surfaceRenderer.setViewport(this.viewportWidth, this.viewportHeight);
                this.surfaceRenderer.onSurfaceChanged(null, this.displayWidth, this.displayHeight);
                this.surfaceRenderer.start();
            }
        }
    }

    private void ensureSurfaceRenderer() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16048, this) == null) {
            if (this.surfaceRenderer == null) {
                this.surfaceRenderer = new SurfaceRenderer();
                // Both callbacks are copied at creation; setSurfaceCallback keeps the listener in
                // step for later changes.
                this.surfaceRenderer.setSurfaceCallback(this.surfaceListener);
                this.surfaceRenderer.setRenderCallback(this.renderCallback);
                applySurfaceRendererState();
            }
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16045, this, gl) == null) {
            if (this.renderType == 0) {
                super.onDrawFrame(gl);
            } else if (this.renderType == 1) {
                // Covers the case where renderType is 1 but no SurfaceRenderer exists yet; any
                // renderType other than 0 or 1 draws nothing.
                ensureSurfaceRenderer();
                if (this.surfaceRenderer != null) {
                    this.surfaceRenderer.onDrawFrame(gl);
                }
            }
        }
    }

    @Override
    public void setZoomLevel(float zoom) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16049, this, new Object[]{Float.valueOf(zoom), null}) == null) {
            // In mode 1 with a SurfaceRenderer the value goes only to it and not to the base
            // class; otherwise the base class handles it. setRotation, onSurfaceChanged and
            // setViewport follow the same rule.
            if (this.renderType == 1 && this.surfaceRenderer != null) {
                this.surfaceRenderer.setZoomLevel(zoom);
            } else {
                super.setZoomLevel(zoom);
            }
        }
    }

    @Override
    public void setRotation(int angle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16047, this, angle) == null) {
            if (this.renderType == 1 && this.surfaceRenderer != null) {
                this.surfaceRenderer.setRotation(angle);
            } else {
                super.setRotation(angle);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16041, this, new Object[]{gl, Integer.valueOf(width), Integer.valueOf(height), null}) == null) {
            // Marked as created here too, so a surface seen only through a size change still
            // counts for later replay.
            this.surfaceCreated = true;
            if (this.renderType == 1 && this.surfaceRenderer != null) {
                this.surfaceRenderer.onSurfaceChanged(gl, width, height);
            } else {
                super.onSurfaceChanged(gl, width, height);
            }
        }
    }

    @Override
    @TargetApi(14)
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(16042, this, gl, config) == null) {
            this.surfaceCreated = true;
            // Unlike the other callbacks, mode 1 without a SurfaceRenderer does not fall back to
            // the base class; the flag set above lets applySurfaceRendererState deliver creation
            // later.
            if (this.renderType == 1) {
                if (this.surfaceRenderer != null) {
                    this.surfaceRenderer.onSurfaceCreated(gl, config);
                }
            } else {
                super.onSurfaceCreated(gl, config);
            }
        }
    }

    @Override
    public void onSurfaceReleased(GL10 gl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16040, this, gl) == null) {
            this.surfaceCreated = false;
            if (this.renderType == 1 && this.surfaceRenderer != null) {
                this.surfaceRenderer.onSurfaceReleased(gl);
            }
            // The base class is released in both modes, after the SurfaceRenderer.
            super.onSurfaceReleased(gl);
        }
    }

    @Override
    public void createSurface(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(16033, this, i) == null) {
            super.createSurface(i);
            PlayerConfig.logInfo("CyberHwVideoRender", "createSurface called");
            // The previous Surface is released before a new one wraps surfaceTexture, so the field
            // never keeps an old wrapper; the listener then receives the new Surface.
            if (this.surface != null) {
                this.surface.release();
            }
            this.surface = new Surface(this.surfaceTexture);
            if (this.surfaceListener != null) {
                this.surfaceListener.onSurfaceReady(this.surface);
            }
        }
    }

    @Override
    public void setSurfaceCallback(BaseRenderer.HwSurfaceListener hwSurfaceListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16037, this, hwSurfaceListener) == null) {
            // Updates both the base listener and the SurfaceRenderer's, so a listener set before
            // or after the SurfaceRenderer exists reaches it.
            super.setSurfaceCallback(hwSurfaceListener);
            if (this.surfaceRenderer != null) {
                this.surfaceRenderer.setSurfaceCallback(hwSurfaceListener);
            }
        }
    }

    @Override
    public void setViewport(int width, int height) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16034, this, new Object[]{Integer.valueOf(width), Integer.valueOf(height), null}) == null) {
            if (this.renderType == 1 && this.surfaceRenderer != null) {
                this.surfaceRenderer.setViewport(width, height);
            } else {
                super.setViewport(width, height);
            }
        }
    }

    public void deliverFrame(int width, int height, ByteBuffer buffer) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16036, this, new Object[]{Integer.valueOf(width), Integer.valueOf(height), buffer, null}) == null) {
            // Receiving a frame forces mode 1, which builds the SurfaceRenderer through
            // setRenderSurfaceType before the buffer is handed over.
            if (this.renderType != 1) {
                setRenderSurfaceType(1);
            }
            if (this.surfaceRenderer != null) {
                this.surfaceRenderer.deliverFrame(width, height, buffer);
            }
        }
    }

    public void deliverFrameRef(int width, int height, WeakReference<ByteBuffer> bufferRef) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(16035, this, new Object[]{Integer.valueOf(width), Integer.valueOf(height), bufferRef, null}) == null) {
            if (this.renderType != 1) {
                setRenderSurfaceType(1);
            }
            if (this.surfaceRenderer != null) {
                // Full delivery with the dereferenced buffer runs only when SurfaceRenderer
                // reports a different size. For example, after a 1280x720 frame, another 1280x720
                // frame only swaps the weak reference, while a 1920x1080 frame goes through
                // deliverFrame first.
                if (!this.surfaceRenderer.isSameSize(width, height)) {
                    this.surfaceRenderer.deliverFrame(width, height, bufferRef.get());
                }
                this.surfaceRenderer.setFrameReference(bufferRef);
                // Notified only after the reference is set, so the notified side can read the new
                // frame.
                if (this.frameNotifier != null) {
                    this.frameNotifier.notifyFrame();
                }
            }
        }
    }
}
