/*
 * Draw loop run on its own thread. While the heart view's running flag is set, it waits in 300 ms
 * steps for the surface, draws one frame, and then sleeps so that frames are at least 30 ms apart.
 * Clearing running ends the thread.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.os.SystemClock;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
public class HeartDrawLoop implements Runnable {

    public final HeartSurfaceView heartView;

    public HeartDrawLoop(final HeartSurfaceView view) {
        heartView = view;
    }

    @Override
    public void run() {
        while (heartView.running) {

            while (heartView.running && !heartView.surfaceReady) {
                SystemClock.sleep(300);
            }
            // running may have been cleared while waiting, so no frame is drawn.
            if (!heartView.running) {
                break;
            }

            final long startTime = System.currentTimeMillis();
            heartView.drawFrame();
            final long endTime = System.currentTimeMillis();
            // keep at least 30 ms between frames
            if (endTime - startTime < 30) {
                try {
                    // A 12 ms frame sleeps 18 ms; an interrupt is only printed.
                    Thread.sleep(Math.max(30 - (endTime - startTime), 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (AppContextHolder.DEBUG) {
            Log.d(HeartSurfaceView.TAG, Thread.currentThread().getName() + " thread exit");
        }
    }

}
