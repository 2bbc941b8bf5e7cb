/*
 * Finishes the QRCodeScannerActivity held by its ContextLoadedCallback first. It then asks
 * ActivityTracker for a tracked CodeScannerActivity and finishes that too. When the lookup returns
 * null, only the first activity is closed.
 */
package com.baidu.searchbox;

import android.app.Activity;

import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.titan.runtime.Interceptable;

public class FinishActivityRunnable implements Runnable {
    public static Interceptable $ic;
    public final ContextLoadedCallback callback;

    public FinishActivityRunnable(ContextLoadedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(9630, this) == null) {
            callback.activity.finish();
            Activity activity = ActivityTracker.findActivity(CodeScannerActivity.class);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
