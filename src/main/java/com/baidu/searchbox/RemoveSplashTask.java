/*
 * Tears down the splash overlay: clears its background, removes the container from the window
 * manager at once, quits the splash thread and drops every view and thread reference.
 */
package com.baidu.searchbox;

import android.content.Context;
import android.view.WindowManager;

public class RemoveSplashTask implements Runnable {
    public final SplashScreenManager splash;

    public RemoveSplashTask(SplashScreenManager s) {
        splash = s;
    }

    @Override
    public void run() {
        if (splash.splashContainer != null) {
            splash.splashContainer.setBackgroundResource(0);
        }
        WindowManager wind = (WindowManager) SplashScreenManager.getContext(splash).getSystemService(
                Context.WINDOW_SERVICE);
        wind.removeViewImmediate(splash.splashContainer);
        // This task runs on the splash thread's looper, so quitting ends that looper; nulling the
        // handler and thread makes dismissSplash skip posting and lets showSplash build fresh
        // ones.
        splash.splashThread.quit();
        splash.splashHandler = null;
        splash.splashThread = null;
        splash.splashContainer = null;
        splash.loadingText = null;
        splash.splashImage = null;
    }
}
