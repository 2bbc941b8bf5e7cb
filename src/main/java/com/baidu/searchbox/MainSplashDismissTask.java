/*
 * Runnable that dismisses the app's splash screen through the Application, but only when the
 * Application implements SplashScreenManager.SplashManagerProvider; otherwise it does nothing.
 */
package com.baidu.searchbox;

import android.app.Application;

import com.baidu.titan.runtime.Interceptable;

public class MainSplashDismissTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final MainActivity activity;

    public MainSplashDismissTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The default code runs when no hook is set or the hook returns null.
        if (interceptable == null || interceptable.invokeV(8218, this) == null) {
            Application app = activity.getApplication();
            if (app instanceof SplashScreenManager.SplashManagerProvider) {
                ((SplashScreenManager.SplashManagerProvider) app).getSplashManager().dismissSplash();
            }
        }
    }
}
