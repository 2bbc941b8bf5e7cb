/*
 * Dismisses the loading indicator of the action's web view and then reports fast-registration
 * failure with the web view's phone number.
 */
package com.baidu.sapi2;

import com.baidu.titan.runtime.Interceptable;

public class FastRegTimeoutRunnable implements Runnable {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;
    public final SapiWebView view;

    public FastRegTimeoutRunnable(SapiWebView.FastRegAction action, SapiWebView sapiWebView) {
        this.action = action;
        this.view = sapiWebView;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32196, this) != null) {
            return;
        }
        SapiWebView.dismissLoading(this.action.webView);
        // The phone number is read when the runnable fires, so it reflects the web view's value at
        // that moment, not its value when the runnable was scheduled.
        SapiWebView.FastRegAction.onFastRegFailed(this.action, SapiWebView.getPhone(this.action.webView));
    }
}
