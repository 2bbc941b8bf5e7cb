/*
 * Builds and shows the splash view with the localized loading text; showSplash posts it at the
 * front of the splash handler's queue so it runs before other splash work.
 */
package com.baidu.searchbox;

import com.baidu.searchbox.splash.SplashResources;

public class SetLoadingTextTask implements Runnable {
    public final SplashScreenManager splash;

    public SetLoadingTextTask(SplashScreenManager s) {
        splash = s;
    }

    @Override
    public void run() {
        SplashScreenManager.showSplashText(splash, SplashScreenManager.getContext(splash).getResources()
                .getText(SplashResources.SplashStrings.splash_loading).toString());
    }
}
