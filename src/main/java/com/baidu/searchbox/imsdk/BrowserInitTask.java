/*
 * Runs browser initialization for an ImSdkManager as a Runnable. It sets the manager's ready flag
 * to true before the init call and sets it back to false after it.
 */
package com.baidu.searchbox.imsdk;

import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.titan.runtime.Interceptable;

public class BrowserInitTask implements Runnable {
    public static Interceptable $ic;
    public final ImSdkManager imSdkManager;

    public BrowserInitTask(ImSdkManager imSdkManager2) {
        this.imSdkManager = imSdkManager2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // The body runs only when no $ic hook is installed or the hook returns null.
        if (interceptable == null || interceptable.invokeV(24720, this) == null) {
            ImSdkManager.setImReady(this.imSdkManager, true);
            BrowserInitializer.getInstance(ImSdkManager.getContext(this.imSdkManager)).init();
            ImSdkManager.setImReady(this.imSdkManager, false);
        }
    }
}
