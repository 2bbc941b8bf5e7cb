/*
 * Initializes SapiCache with the application context. SapiInitUiTask queues it for the UI thread.
 */
package com.baidu.searchbox;

import com.baidu.sapi2.SapiCache;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.titan.runtime.Interceptable;

public class SapiCacheInitTask implements Runnable {
    public static Interceptable $ic;
    public final SapiInitUiTask owner;

    public SapiCacheInitTask(SapiInitUiTask sapiInitUiTask) {
        this.owner = sapiInitUiTask;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44726, this) == null) {
            // This runs wherever it is executed. It is on the UI thread only because
            // SapiInitUiTask hands it to Utility.runOnUiThread.
            SapiCache.init(AppRuntime.getAppContext());
        }
    }
}
