/*
 * Reports a failed authorization response to the listener held by the interpreter's web view,
 * passing the error code and message from the stored response, and then posts failure event 11005.
 * Because it is a Runnable, the report can be handed to a handler or view to run later.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.passhost.event.EventCenter;
import com.baidu.sapi2.passhost.pluginsdk.service.IEventCenterService;
import com.baidu.sapi2.shell.response.SapiAccountResponse;
import com.baidu.titan.runtime.Interceptable;

public class AuthorizedResponseErrorRunnable implements Runnable {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.AuthorizedResponseInterpreter interpreter;
    public final SapiAccountResponse response;

    public AuthorizedResponseErrorRunnable(SapiWebView.AuthorizedResponseInterpreter interpreter, SapiAccountResponse sapiAccountResponse) {
        this.interpreter = interpreter;
        this.response = sapiAccountResponse;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null interceptor that returns a non-null result takes over the call, and the body
        // is skipped; a null result lets the normal path run.
        if (interceptable != null && interceptable.invokeV(32154, this) != null) {
            return;
        }
        // The failure event is posted only when a listener is registered, so with no listener the
        // response is dropped silently.
        if (SapiWebView.getAuthorizationListener(this.interpreter.webView) != null) {
            SapiWebView.getAuthorizationListener(this.interpreter.webView).onFailed(this.response.errorCode, this.response.errorMsg);
            EventCenter.post(11005, new Object[]{IEventCenterService.EventResult.PHASE.FAILURE});
        }
    }
}
