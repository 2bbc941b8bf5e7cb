/*
 * One round of the checker's poll: asks, with the base activity check skipped, whether a pipeline
 * activity is still on top. If so it schedules the next round 1200 ms later; if not it drops any
 * pending round, nulls the checker's handler so no further rounds are scheduled, and dismisses the
 * splash.
 */
package com.baidu.searchbox;

import android.util.Log;

public class TopActivityCheckTask implements Runnable {
    public final SplashScreenManager.TopActivityChecker owner;

    public TopActivityCheckTask(SplashScreenManager.TopActivityChecker checker) {
        this.owner = checker;
    }

    @Override
    public void run() {
        boolean isSplashActivityOnTop = SplashScreenManager.isSplashActivityOnTop(owner.outer, true);
        Log.d(SplashScreenManager.TAG, "check top is : " + isSplashActivityOnTop);
        if (!isSplashActivityOnTop) {
            SplashScreenManager.TopActivityChecker.getCheckHandler(owner).removeCallbacks(
                    SplashScreenManager.TopActivityChecker.getCheckRunnable(owner));
            SplashScreenManager.TopActivityChecker.setCheckHandler(owner, null);
            owner.outer.dismissSplash();
        } else {
            SplashScreenManager.TopActivityChecker.startCheck(owner);
        }
    }
}
