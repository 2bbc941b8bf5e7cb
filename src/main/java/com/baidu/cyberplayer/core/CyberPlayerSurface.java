/*
 * GLSurfaceView that draws decoded YUV frames for the player. During construction it asks
 * HwDecodeDeviceChecker whether to use OpenGL ES 2.0, reports the choice to CyberPlayerCore, and
 * installs either a YuvRenderer or a TextureRenderer; display mode and rotation calls later go to
 * whichever one was chosen. Frames arrive through updateTexImage, which queues texture work on the
 * GL thread and then asks for a draw, because rendering happens only on request. The surface
 * callbacks clear the texture-size bookkeeping so the next frame rebuilds the texture, and mState
 * changes only through reset, release and setState. Apart from takeSnapShot, the static accessors
 * and the constructors, every method first lets the static $ic interceptor take over.
 */
package com.baidu.cyberplayer.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CyberPlayerSurface extends android.opengl.GLSurfaceView {
    public static Interceptable $ic;

    /**
     * Possible values of mState; nothing in this class moves to STATE_INITED, which only setState
     * can set.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_INITED = 1;
    public static final int STATE_RESETED = 2;
    public static final int STATE_DESTROYED = 3;

    // states
    public int mState = STATE_NONE;
    
    public Context context = null;
    /**
     * Fixed during construction; it decides which of renderer and fallbackRenderer exists, and the
     * other stays null.
     */
    public boolean mGL20Support;
    public YuvRenderer renderer;
    public TextureRenderer fallbackRenderer;
    public SnapShotListener mOnTakeSnapShotListener;
    
	/**
	 * Together with mVpWidth and mVpHeight, this records the frame size whose texture was last
	 * queued for creation; updateTexImage compares each incoming size against them.
	 */
	public boolean mIsTextureCreated = false;
	public int mVpWidth = 0;
	public int mVpHeight = 0;

	//-1 default value
	public int mRenderSurfaceType = -1;
	
	/**
	 * Receives the viewport-sized dimensions and a pixel buffer for a snapshot request.
	 */
	public interface SnapShotListener {
	    void onSnapShot(int videoWidth, int videoHeight, Buffer buffer);
	}

    /**
     * Hands the snapshot listener the frame in view. The renderers keep no pixels of their own,
     * so the buffer is null and the waiting listeners get no bitmap.
     */
    public void takeSnapShot() {
        if (mOnTakeSnapShotListener != null) {
            mOnTakeSnapShotListener.onSnapShot(mVpWidth, mVpHeight, null);
        }
    }

    // static accessors for the renderers
    public static YuvRenderer getRenderer(CyberPlayerSurface surface) {
        return surface.renderer;
    }

    public static TextureRenderer getFallbackRenderer(CyberPlayerSurface surface) {
        return surface.fallbackRenderer;
    }

    public CyberPlayerSurface(Context context) {
        this(context, null);
    }

    /**
     * setRenderer inside initialize has to run before the view is attached to a window, as
     * GLSurfaceView requires, which is why initialize runs from the constructor.
     */
    public CyberPlayerSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    @Override
    protected void finalize() throws Throwable {
        // Exceptions from the superclass finalize are caught and printed here, so they are not
        // rethrown.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15916, this) != null) {
            return;
        }
        try {
            super.finalize();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    
    public boolean isHwSurface() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15926, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
	    return false;
    }
    
    public Surface getRenderSurface() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15923, this);
            if (result != null) {
                return (Surface) result.objValue;
            }
        }
        return null;
    }
    
    public void setHwSurfaceStatusListener(BaseRenderer.HwSurfaceListener l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15946, this, l) != null) {
            return;
        }
    }
    
    /**
     * The value is only stored and read back; nothing in this class acts on it.
     */
    public void setRenderSurfaceType(int renderSurfaceType) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15950, this, renderSurfaceType) != null) {
            return;
        }
        mRenderSurfaceType = renderSurfaceType;
    }
    
    public int getRenderSurfaceType() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15924, this);
            if (result != null) {
                return result.intValue;
            }
        }
        return mRenderSurfaceType;
    }

    private void initialize() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15913, this) != null) {
            return;
        }
        mIsTextureCreated = false;
        mVpWidth = 0;
        mVpHeight = 0;
        PlayerConfig.logInfo("CyberPlayerSurface", "init called");
        // The GL 2.0 flag takes the result of the hardware codec check, so which renderer is used
        // depends on that device test.
        mGL20Support = HwDecodeDeviceChecker.getInstance().isHwCodecSupported(context);
        PlayerConfig.logInfo("CyberPlayerSurface", "init called mGL20Support :"+mGL20Support);
        // Passes 1 for GL 2.0 and 0 otherwise. The value goes through isSupportGL20, so an
        // interceptor answer there also decides what the core is told.
        CyberPlayerCore.setGlesVersion(isSupportGL20() ? 1 : 0);
        // Must follow the flag assignment above, because createRender branches on mGL20Support.
        createRender(context);
    }

    protected void createRender(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15915, this, context) != null) {
            return;
        }
        if (mGL20Support) {
            // setEGLContextClientVersion must be called before setRenderer, which GLSurfaceView
            // enforces.
            setEGLContextClientVersion(2);
            renderer = new YuvRenderer(context);
            setRenderer(renderer);
        } else {
            fallbackRenderer = new TextureRenderer(context);
            setRenderer(fallbackRenderer);
        }
        // render only when requested
        setRenderMode(0);
    }

    /**
     * Only marks the state; the renderers and GL resources are not touched here.
     */
    public void release() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15933, this) != null) {
            return;
        }
        mState = STATE_DESTROYED;
    }

    public void reset() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15935, this) != null) {
            return;
        }
        mState = STATE_RESETED;
    }

    public int getState() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15925, this);
            if (result != null) {
                return result.intValue;
            }
        }
	    return mState;
    }
    
    public void setState(int state) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15953, this, state) != null) {
            return;
        }
        mState = state;    
    }
    
    public boolean isReseted() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15927, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mState == STATE_RESETED;
    }

    public void resetFirstDisplay() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(15936, this) != null) {
            return;
        }
    }
    
    public boolean isSupportGL20() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15928, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mGL20Support;
    }

    /**
     * 设置播放器画面的显示模式
     */
    public void setDisplayMode(int mode) {
        // The mode is forwarded to the renderer chosen at construction, which interprets the
        // value; if that renderer is null, the call has no effect.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(15938, this, mode) != null) {
            return;
        }
        if (mGL20Support) {
            if (renderer != null) {
                renderer.applyScaleMode(mode);
            }
        } else {
            if (fallbackRenderer != null) {
                fallbackRenderer.applyScaleMode(mode);
            }
        }
    }
    
    /**
     * 设置播放器画面的旋转角度
     */
    @Override
    public void setRotation(float angle) {
        // Overrides View.setRotation without calling super, so the view itself is not rotated; the
        // angle goes only to the active renderer. The float is boxed into args for the
        // interceptor.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = angle;
            if (interceptable.invokeCommon(15952, this, args) != null) {
                return;
            }
        }
        if (mGL20Support) {
            if (renderer != null) {
                renderer.setRotation(angle);
            }
        } else {
            if (fallbackRenderer != null) {
                fallbackRenderer.setRotation(angle);
            }
        }
    }

    /**
     * 刷新新帧的数据
     */
    public void updateTexImage(int videoWidth, int videoHeight, WeakReference<ByteBuffer> yuvBuffer) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = videoWidth;
            args[1] = videoHeight;
            args[2] = yuvBuffer;
            if (interceptable.invokeCommon(15959, this, args) != null) {
                return;
            }
        }
        // A zero width or height, a null reference, or a WeakReference whose buffer has already
        // been collected drops the frame without queuing any work.
        if (videoWidth == 0 || videoHeight == 0 || yuvBuffer == null || yuvBuffer.get() == null) {
            return;
        }
		// The texture is queued for creation on the first frame, after the surface is destroyed,
		// or when the size changes. For example, with frames of 1280x720, 1280x720, then
		// 1920x1080, the first and third frames queue TextureUpdateTask and the second does not.
		if (!mIsTextureCreated || videoWidth != mVpWidth || videoHeight != mVpHeight) {
			mVpWidth = videoWidth;
			mVpHeight = videoHeight;
			// queueEvent runs tasks on the GL thread in the order they were queued, so this update
			// runs before the refresh task queued below.
			queueEvent(new TextureUpdateTask(this, yuvBuffer));
			// Set on the caller's thread as soon as the task is queued, before the GL thread has
			// actually run it.
			mIsTextureCreated = true;
		}
		// Every accepted frame queues a refresh, whether or not the texture was just rebuilt.
		queueEvent(new TextureRefreshTask(this, yuvBuffer));
		requestRender();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15956, this, holder) != null) {
            return;
        }
        super.surfaceCreated(holder);
    }

    @Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15957, this, holder) != null) {
            return;
        }
		super.surfaceDestroyed(holder);
		// Clearing these after super.surfaceDestroyed makes the next updateTexImage queue texture
		// creation again for the new surface.
		mIsTextureCreated = false;
		mVpWidth = 0;
		mVpHeight = 0;
	}
    
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = holder;
            args[1] = format;
            args[2] = width;
            args[3] = height;
            if (interceptable.invokeCommon(15955, this, args) != null) {
                return;
            }
        }
        super.surfaceChanged(holder, format, width, height);
    }
    
    public void setOnTakeSnapShotListener(SnapShotListener l) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(15947, this, l) != null) {
            return;
        }
        mOnTakeSnapShotListener = l;
    }
    
    public void onVideoSizeChanged(int videoWidth, int videoHeight) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = videoWidth;
            args[1] = videoHeight;
            if (interceptable.invokeCommon(15931, this, args) != null) {
                return;
            }
        }
    }
}
