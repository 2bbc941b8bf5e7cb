package com.baidu.browser.webapps;

/** The delayed task to hide the splash screen. */
public class SplashHideTask implements Runnable {
    public final WebAppsSearchActivity activity;

    public SplashHideTask(WebAppsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideSplashScreen();
    }
}
