/*
 * Runnable that reports a login failure to the web view's authorization listener with code -100
 * and a fixed message, then posts event 11005 with the FAILURE phase, as
 * AuthorizedResponseInterpreter$1 does.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.titan.runtime.Interceptable;

public class SapiWebView$AuthorizedResponseInterpreter$2 implements Runnable {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.AuthorizedResponseInterpreter interpreter;

    public SapiWebView$AuthorizedResponseInterpreter$2(SapiWebView.AuthorizedResponseInterpreter interpreter) {
        this.interpreter = interpreter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32152, this) != null) {
            return;
        }
        // With no listener set, neither the callback nor the event happens.
        if (SapiWebView.getAuthorizationListener(this.interpreter.webView) != null) {
            SapiWebView.getAuthorizationListener(this.interpreter.webView).onFailed(-100, "\u767b\u5f55\u5931\u8d25");
            EventCenter.post(11005, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }
}
