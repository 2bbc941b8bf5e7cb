/*
 * Feeder loop on its own thread that drains the view's pending heart count. It polls every 10 ms,
 * and while hearts are pending it tries one add about every 83 ms.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.os.SystemClock;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
public class HeartRenderLoop implements Runnable {

    public final HeartSurfaceView heartView;

    public HeartRenderLoop(final HeartSurfaceView view) {
        heartView = view;
    }

    @Override
    public void run() {
        while (heartView.running) {
            SystemClock.sleep(10);
            while (heartView.running && heartView.heartCount> 0) {
                // A failed add keeps the count, so that heart is tried again on the next tick.
                if (heartView.tryAddHeart()) {
                    heartView.heartCount--;
                }
                SystemClock.sleep(83);
            }
        }
        if (AppContextHolder.DEBUG) {
            Log.d(HeartSurfaceView.TAG, Thread.currentThread().getName() + " thread exit");
        }
    }
}
