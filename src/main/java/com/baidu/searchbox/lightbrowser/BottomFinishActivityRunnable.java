/*
 * Runnable that calls finish on the stored bottom-navigator activity when run, so closing can be
 * handed to anything that accepts a Runnable.
 */
package com.baidu.searchbox.lightbrowser;

public class BottomFinishActivityRunnable implements Runnable {
    public final LightBrowserBottomNavigatorActivity activity;

    public BottomFinishActivityRunnable(LightBrowserBottomNavigatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
