/*
 * Runnable that destroys one light browser view when run, so destruction can be queued as a task.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

public class DestroyViewTask implements Runnable {
    public final LightBrowserFrameWorkView frameWorkView;
    public final LightBrowserView view;

    public DestroyViewTask(LightBrowserFrameWorkView frameWorkView, LightBrowserView view) {
        this.frameWorkView = frameWorkView;
        this.view = view;
    }

    @Override
    public void run() {
        // Any exception from onDestroy is caught so it never leaves run(); a message and stack
        // trace are printed only when debug logging is on.
        try {
            this.view.onDestroy();
        } catch (Exception e) {
            if (LightBrowserFrameWorkView.DEBUG) {
                Log.e("LightBrowserView", "onDestroy - exception");
                e.printStackTrace();
            }
        }
    }
}
