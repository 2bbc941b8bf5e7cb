/*
 * Reacts to a page's first layout by refreshing the progress bar for the client's window, and logs
 * the time when debugging is on.
 */
package com.baidu.browser.framework;

import com.baidu.android.common.logging.Log;
import com.baidu.titan.runtime.Interceptable;

public class FirstLayoutRunnable implements Runnable {
    public static Interceptable $ic;
    public final BdWindow.BdWindowCustomViewClientExt clientExt;

    public FirstLayoutRunnable(BdWindow.BdWindowCustomViewClientExt clientExt) {
        this.clientExt = clientExt;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8815, this) == null) {
            if (this.clientExt.window.mFrameView != null) {
                // Skipped when the window has no frame view; the debug log below still runs either
                // way.
                this.clientExt.window.mFrameView.updateProgressBar(this.clientExt.window, true);
            }
            // The millisecond timestamp lets first-layout timing be compared with the
            // progressCompleted debug log.
            if (BdWindow.DEBUG) {
                Log.i("BdWindow", "onFirstLayoutDid:" + System.currentTimeMillis());
            }
        }
    }
}
