/*
 * Forces the window's page progress to complete. It sets the progress to 100, redraws the progress
 * bar, records a timing point and logs the time in debug builds.
 */
package com.baidu.browser.framework;

import com.baidu.android.common.logging.Log;
import com.baidu.titan.runtime.Interceptable;

public class ProgressCompletedRunnable implements Runnable {
    public static Interceptable $ic;
    public final BdWindow.JavaScriptInterface jsInterface;

    public ProgressCompletedRunnable(BdWindow.JavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8833, this) == null) {
            // 100 is stored even when no frame view exists to show it.
            this.jsInterface.window.mCurrentPageProgress = 100;
            if (this.jsInterface.window.mFrameView != null) {
                this.jsInterface.window.mFrameView.updateProgressBar(this.jsInterface.window, true);
            }
            // Timing point 12 is recorded whether or not the frame view exists.
            this.jsInterface.window.mStatistic.recordTimePoint(12);
            if (BdWindow.DEBUG) {
                Log.i("BdWindow", "progressCompleted:" + System.currentTimeMillis());
            }
        }
    }
}
