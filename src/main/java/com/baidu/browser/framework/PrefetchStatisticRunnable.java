/*
 * Records a single timing point on the window's statistics on behalf of the prefetch interface.
 */
package com.baidu.browser.framework;

import com.baidu.titan.runtime.Interceptable;

public class PrefetchStatisticRunnable implements Runnable {
    public static Interceptable $ic;
    public final BdWindow.PrefetchInterface prefetchInterface;

    public PrefetchStatisticRunnable(BdWindow.PrefetchInterface prefetchInterface) {
        this.prefetchInterface = prefetchInterface;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8839, this) == null) {
            // Point 20 is recorded here, distinct from the point 12 used by
            // ProgressCompletedRunnable.
            this.prefetchInterface.window.mStatistic.recordTimePoint(20);
        }
    }
}
