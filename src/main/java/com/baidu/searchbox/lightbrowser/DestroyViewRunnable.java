/*
 * Destroys a given light browser view as a deferred task for the bottom-navigator activity.
 */
package com.baidu.searchbox.lightbrowser;

import android.util.Log;

public class DestroyViewRunnable implements Runnable {

    public final LightBrowserBottomNavigatorActivity activity;
    public final LightBrowserView view;

    public DestroyViewRunnable(LightBrowserBottomNavigatorActivity activity, LightBrowserView CurrentView) {
        this.activity = activity;
        this.view = CurrentView;
    }

    @Override
    public void run() {
        // An Exception from onDestroy is caught so it does not reach whatever runs this task; its
        // stack trace is printed only when DEBUG is set.
        try {
            view.onDestroy();
        } catch (Exception e) {
            if (LightBrowserBottomNavigatorActivity.DEBUG) {
                Log.e("LightBrowserBottomNavigatorActivity", "onDestroy - exception");
                e.printStackTrace();
            }
        }
    }

}
