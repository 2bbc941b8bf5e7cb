/*
 * Adapter that lets a renderer trigger redraws on the HwPlayerSurface it holds, which is fixed at
 * construction.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

/**
 * Each render request becomes a requestRender call on the owning surface.
 */
public class SurfaceRenderRequestCallback implements BaseRenderer.RenderRequestCallback {
    public static Interceptable $ic;
    public final HwPlayerSurface owner;

    public SurfaceRenderRequestCallback(HwPlayerSurface owner) {
        this.owner = owner;
    }
    
    @Override
    public void onRequestRender() {
        Interceptable interceptable = $ic;
        // An interceptor returning non-null for id 16018 suppresses the requestRender call.
        if (interceptable != null && interceptable.invokeV(16018, this) != null) {
            return;
        }
        owner.requestRender();
    }
}
