/*
 * Runnable that destroys a browser view and catches any exception from it, so the failure stays
 * inside the task; details are logged only in debug builds.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

public class ViewDestroyTask implements Runnable {

    private final LightBrowserActivity activity;

    private final LightBrowserView browserView;

    public ViewDestroyTask(LightBrowserActivity activity, LightBrowserView browserView) {
        this.activity = activity;
        this.browserView = browserView;
    }

    @Override
    public void run() {
        try {
            browserView.onDestroy();
        } catch (Exception e) {
            if (LightBrowserActivity.DEBUG) {
                Log.e("LightBrowserActivity", "onDestroy - exception");
                e.printStackTrace();
            }
        }
    }

}
