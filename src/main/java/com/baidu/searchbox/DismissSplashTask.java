/*
 * Runnable that dismisses the given manager's splash; the manager posts it on the splash handler
 * after a delay.
 */
package com.baidu.searchbox;

public class DismissSplashTask implements Runnable {
    public final SplashScreenManager splash;

    public DismissSplashTask(SplashScreenManager splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.dismissSplash();
    }
}
