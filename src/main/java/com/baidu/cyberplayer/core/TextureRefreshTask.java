/*
 * Delivers the frame behind a weak reference to one of a CyberPlayerSurface's renderers, at the
 * surface's current viewport size. With GL 2.0 support, it passes the reference itself to the main
 * renderer's deliverFrameRef. Otherwise it reads the buffer out of the reference at run time and
 * passes it to the fallback renderer, which receives null if the buffer was collected after
 * queuing.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class TextureRefreshTask implements Runnable {
    // Hotfix hook: when set and it returns a result, the method body is skipped.
    public static Interceptable $ic;
    public final WeakReference reference;
    public final CyberPlayerSurface surface;

    public TextureRefreshTask(CyberPlayerSurface surface2, WeakReference reference2) {
        this.surface = surface2;
        this.reference = reference2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(16512, this) != null) {
            return;
        }
        if (this.surface.mGL20Support) {
            CyberPlayerSurface.getRenderer(this.surface).deliverFrameRef(this.surface.mVpWidth, this.surface.mVpHeight, this.reference, 0);
        } else {
            CyberPlayerSurface.getFallbackRenderer(this.surface).deliverFrame(this.surface.mVpWidth, this.surface.mVpHeight, (ByteBuffer) this.reference.get(), 0);
        }
    }
}
