/*
 * Receives snapshot callbacks from the player surface and, unless a static Interceptable hook
 * handles the call, passes the frame buffer and size to a task run on the shared TaskExecutor.
 */
package com.baidu.cyberplayer.core;

import com.baidu.titan.runtime.Interceptable;

import java.nio.Buffer;

public class SurfaceFrameAdapter implements CyberPlayerSurface.SnapShotListener { 

    public static Interceptable $ic;
    public final BVideoView videoView;
    
    public SurfaceFrameAdapter( BVideoView parent) {
        videoView = parent;
    }

    @Override
    public void onSnapShot(int width, int height, Buffer data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = width;
            args[1] = height;
            args[2] = data;
            // A non-null result from the hook means it has handled the snapshot, so the frame is
            // not queued here.
            if (interceptable.invokeCommon(16228, this, args) != null) {
                return;
            }
        }
        // The task takes the buffer before width and height, which is a different order from the
        // callback's parameters.
        TaskExecutor.getInstance().execute(new SnapshotDeliveryTask(this, data, width, height));
    }
}
