/*
 * Runnable that reports a login failure to the web view's authorization listener, passing code
 * -100 and a fixed message, then posts event 11005 with the FAILURE phase.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.titan.runtime.Interceptable;

public class SapiWebView$AuthorizedResponseInterpreter$1 implements Runnable {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.AuthorizedResponseInterpreter interpreter;

    public SapiWebView$AuthorizedResponseInterpreter$1(SapiWebView.AuthorizedResponseInterpreter interpreter) {
        this.interpreter = interpreter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32150, this) != null) {
            return;
        }
        // The listener is looked up twice; when it is null nothing is reported and no event is
        // posted, so the failure event depends on a listener being set.
        if (SapiWebView.getAuthorizationListener(this.interpreter.webView) != null) {
            SapiWebView.getAuthorizationListener(this.interpreter.webView).onFailed(-100, "\u767b\u5f55\u5931\u8d25");
            EventCenter.post(11005, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }
}
