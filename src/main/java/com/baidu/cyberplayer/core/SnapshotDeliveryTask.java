package com.baidu.cyberplayer.core;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.util.ArrayList;

/**
 * Hands a snapshot to the listeners of a video view, off the render thread. A hardware-mode
 * snapshot arrives as an RGBA frame from the surface and goes to every waiting listener; a
 * software-mode snapshot is the player's current picture for one listener.
 */
public class SnapshotDeliveryTask implements Runnable {
    private final BVideoView videoView;
    private final BVideoView.OnSnapShotCompleteListener listener;
    private final Buffer frame;
    private final int width;
    private final int height;

    public SnapshotDeliveryTask(SurfaceFrameAdapter adapter, Buffer frame, int width, int height) {
        this.videoView = adapter.videoView;
        this.listener = null;
        this.frame = frame;
        this.width = width;
        this.height = height;
    }

    public SnapshotDeliveryTask(BVideoView videoView, BVideoView.OnSnapShotCompleteListener listener) {
        this.videoView = videoView;
        this.listener = listener;
        this.frame = null;
        this.width = 0;
        this.height = 0;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSnapShotComplete(videoView.getBitmap());
            return;
        }
        Bitmap bitmap = null;
        if (frame != null && width > 0 && height > 0 && frame.capacity() >= width * height * 4) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frame.rewind();
            bitmap.copyPixelsFromBuffer(frame);
        }
        ArrayList<BVideoView.OnSnapShotCompleteListener> waiting;
        synchronized (videoView.snapShotListeners) {
            waiting = new ArrayList<>(videoView.snapShotListeners);
            videoView.snapShotListeners.clear();
        }
        for (BVideoView.OnSnapShotCompleteListener l : waiting) {
            l.onSnapShotComplete(bitmap);
        }
    }
}
