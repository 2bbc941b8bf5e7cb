/*
 * Sends one empty Message to the countdown handler of a fast-registration action, so the handler's
 * message logic runs on that handler's thread.
 */
package com.baidu.sapi2;

import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class FastRegCountdownRunnable implements Runnable {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;
    public final SapiWebView view;

    public FastRegCountdownRunnable(SapiWebView.FastRegAction action, SapiWebView sapiWebView) {
        this.action = action;
        this.view = sapiWebView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32192, this) != null) {
            return;
        }
        // The Message carries no what value beyond 0 and no obj, so the receiving handler must not
        // rely on a payload.
        SapiWebView.FastRegAction.getCountdownHandler(this.action).sendMessage(new Message());
    }
}
