/*
 * Handles the server reply to a fast-registration submission. On success it delivers the action's
 * pending account response as a login result and arms the action's timeout runnable for 15 s on
 * the action's handler. FastRegVerifyResponseHandler removes that same runnable when a verify
 * reply arrives. On a network or system failure it gives up on fast registration and loads the
 * SMS-login page.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiResponse;
import com.baidu.titan.runtime.Interceptable;

public class FastRegSubmitCallback implements SapiCallBack<SapiResponse> {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;

    public FastRegSubmitCallback(SapiWebView.FastRegAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(SapiResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32210, this, response) != null) {
            return;
        }
        // The response argument is ignored. The login result comes from the response stored on the
        // action, so that response must be set before this callback fires.
        SapiWebView.onLoginResult(this.action.webView, SapiWebView.FastRegAction.getPendingResponse(this.action));
        // If nothing removes the runnable within 15000 ms, the timeout runnable runs.
        SapiWebView.FastRegAction.getHandler(this.action).postDelayed(SapiWebView.FastRegAction.getTimeoutRunnable(this.action), 15000);
    }

    @Override
    public void onNetworkFailed() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32209, this) != null) {
            return;
        }
        // Uses the same fallback URL as FastRegSmsLoginClickListener.
        this.action.webView.loadUrl(SapiAccountManager.getInstance().getAccountService().getLoginUrl() + "&regLink=0#sms_login");
    }

    @Override
    public void onSystemError(int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(32211, this, errorCode) != null) {
            return;
        }
        // errorCode is not checked; every system error takes the same SMS-login fallback.
        this.action.webView.loadUrl(SapiAccountManager.getInstance().getAccountService().getLoginUrl() + "&regLink=0#sms_login");
    }
}
