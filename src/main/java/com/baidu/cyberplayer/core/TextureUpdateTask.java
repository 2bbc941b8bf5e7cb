/*
 * Pushes the buffer behind a weak reference into a CyberPlayerSurface renderer at the surface's
 * stored viewport size. It uses the main renderer when mGL20Support is set and the fallback
 * renderer otherwise. Each branch skips delivery when its renderer is null. The buffer is read
 * from the reference only at run time, so a buffer collected after queuing reaches the renderer as
 * null.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class TextureUpdateTask implements Runnable {
    // Hotfix hook: when set and it returns a result, the method body is skipped.
    public static Interceptable $ic;
    public final WeakReference reference;
    public final CyberPlayerSurface surface;

    public TextureUpdateTask(CyberPlayerSurface surface2, WeakReference reference2) {
        this.surface = surface2;
        this.reference = reference2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16510, this) != null) {
            return;
        }
        if (this.surface.mGL20Support) {
            if (CyberPlayerSurface.getRenderer(this.surface) != null) {
                CyberPlayerSurface.getRenderer(this.surface).deliverFrame(this.surface.mVpWidth, this.surface.mVpHeight, (ByteBuffer) this.reference.get());
            }
        } else if (CyberPlayerSurface.getFallbackRenderer(this.surface) != null) {
            CyberPlayerSurface.getFallbackRenderer(this.surface).deliverFrame(this.surface.mVpWidth, this.surface.mVpHeight, (ByteBuffer) this.reference.get());
        }
    }
}
