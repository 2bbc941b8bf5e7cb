/*
 * Runnable that calls SplashDataManager.updateSplashDataItem for one item with false as the second
 * argument, so the update can be queued on a thread or executor.
 */
package com.baidu.searchbox.introduction;

import com.baidu.titan.runtime.Interceptable;

public final class SplashUpdateTask implements Runnable {
    public static Interceptable $ic;
    public final SplashDataManager.SplashDataItem splashData;

    public SplashUpdateTask(SplashDataManager.SplashDataItem splashDataItem) {
        this.splashData = splashDataItem;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        // When the $ic interceptor returns non-null, the update is skipped.
        if (interceptable == null || interceptable.invokeV(24784, this) == null) {
            SplashDataManager.updateSplashDataItem(this.splashData, false);
        }
    }
}
