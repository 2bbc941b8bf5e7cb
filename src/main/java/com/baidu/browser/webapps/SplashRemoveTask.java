/*
 * Runs when the splash fade-out ends. It detaches the activity's splash view from the content root
 * and clears the reference, so any later run does nothing.
 */
package com.baidu.browser.webapps;

import android.view.ViewGroup;

/** The task to remove the splash screen from the view hierarchy. */
public class SplashRemoveTask implements Runnable {
    public final WebAppsSearchActivity activity;

    public SplashRemoveTask(WebAppsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
        if (activity.mSplashScreen != null) {
            rootView.removeView(activity.mSplashScreen);
            activity.mSplashScreen = null;
        }
    }
}
