/*
 * Adapter that receives the renderer's hardware-surface events (surface ready, configured,
 * refresh, exception, first frame shown) and logs each one under the CyberHwPlayerSurface tag. It
 * then forwards each event unchanged to the player's hwStatusListener. The listener field is read
 * on every event, so it may be set or replaced after this adapter is installed; while it is null,
 * events are only logged. Each method first consults the static $ic hook, and does nothing more
 * when that hook returns non-null.
 */
package com.baidu.cyberplayer.core;

import android.view.Surface;

import com.baidu.titan.runtime.Interceptable;

/**
 * 将硬解 Surface 回调转发给播放器的状态监听
 */
public class HwSurfaceCallback implements BaseRenderer.HwSurfaceListener {
    public static Interceptable $ic;
    /**
     * Player whose hwStatusListener receives the forwarded events; it must be non-null, since
     * every method dereferences it.
     */
    public final HwPlayerSurface player;

    public HwSurfaceCallback(HwPlayerSurface hwPlayerSurface) {
        this.player = hwPlayerSurface;
    }

    @Override
    public void onSurfaceReady(Surface surface) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(16022, this, surface) == null) {
            PlayerConfig.logInfo("CyberHwPlayerSurface", "OnHwSurfaceReady called ");
            if (this.player.hwStatusListener != null) {
                this.player.hwStatusListener.onSurfaceReady(surface);
            }
        }
    }

    @Override
    public void onSurfaceConfig() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16020, this) == null) {
            PlayerConfig.logInfo("CyberHwPlayerSurface", "OnHwSurfaceConfig called ");
            if (this.player.hwStatusListener != null) {
                this.player.hwStatusListener.onSurfaceConfig();
            }
        }
    }

    @Override
    public void onRefreshFrame() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16023, this) == null) {
            PlayerConfig.logInfo("CyberHwPlayerSurface", "onRefreshFrame called ");
            if (this.player.hwStatusListener != null) {
                this.player.hwStatusListener.onRefreshFrame();
            }
        }
    }

    @Override
    public void onSurfaceException() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(16024, this) == null) {
            PlayerConfig.logInfo("CyberHwPlayerSurface", "onSurfaceException called ");
            if (this.player.hwStatusListener != null) {
                this.player.hwStatusListener.onSurfaceException();
            }
        }
    }

    @Override
    public void onFirstFrameDisplayed(long displayTime) {
        Interceptable interceptable = $ic;
        // The long display time is boxed into an array for the hook's generic call; the listener
        // receives the same value unboxed.
        if (interceptable == null || interceptable.invokeCommon(16021, this, new Object[]{Long.valueOf(displayTime), null}) == null) {
            PlayerConfig.logInfo("CyberHwPlayerSurface", "onHwSurfaceFirstDisplayed called ");
            if (this.player.hwStatusListener != null) {
                this.player.hwStatusListener.onFirstFrameDisplayed(displayTime);
            }
        }
    }
}
