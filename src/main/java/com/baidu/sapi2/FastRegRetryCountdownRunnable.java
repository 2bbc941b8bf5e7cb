/*
 * Restarts the countdown of the action held by a FastRegQueryCallback. That callback posts this
 * runnable 400 ms after system error 2.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.Interceptable;

public class FastRegRetryCountdownRunnable implements Runnable {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final FastRegQueryCallback callback;

    public FastRegRetryCountdownRunnable(FastRegQueryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32202, this) != null) {
            return;
        }
        // The action is read through the callback at run time; it is not copied into this object.
        SapiWebView.FastRegAction.startCountdown(this.callback.action);
    }
}
