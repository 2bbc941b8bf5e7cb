package com.baidu.browser.framework;

import com.baidu.titan.runtime.Interceptable;

/**
 * Runnable form of removing stale child views from the given wrapper, so the removal can be queued
 * instead of run at once.
 */
public class WindowRunnable implements Runnable {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final BdWindowWrapper window;

    public WindowRunnable(BdWindowWrapper window) {
        this.window = window;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(8959, this) != null) {
            return;
        }
        window.removeStaleChildViews();
    }
}
