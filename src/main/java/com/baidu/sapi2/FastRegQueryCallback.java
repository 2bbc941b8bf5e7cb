/*
 * Handles the reply to a fast-registration query for one FastRegAction. On success it sends the
 * response to the web view's new-registration or login handling, based on newReg, and then hides
 * loading. Network failures and most system errors show the SMS error and hide loading. System
 * error 2 instead schedules FastRegRetryCountdownRunnable after 400 ms, which restarts the
 * action's countdown.
 */
package com.baidu.sapi2;

import com.baidu.sapi2.shell.callback.SapiCallBack;
import com.baidu.sapi2.shell.response.SapiAccountResponse;
import com.baidu.titan.runtime.Interceptable;

public class FastRegQueryCallback implements SapiCallBack<SapiAccountResponse> {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;

    public FastRegQueryCallback(SapiWebView.FastRegAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(SapiAccountResponse response) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32205, this, response) != null) {
            return;
        }
        if (response.newReg) {
            SapiWebView.onNewRegResult(this.action.webView, response);
        } else {
            SapiWebView.onLoginResult(this.action.webView, response);
        }
        // Loading is hidden on both success branches, once the result has been delivered.
        SapiWebView.FastRegAction.hideLoading(this.action);
    }

    @Override
    public void onNetworkFailed() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(32204, this) != null) {
            return;
        }
        SapiWebView.FastRegAction.showSmsError(this.action);
        SapiWebView.FastRegAction.hideLoading(this.action);
    }

    @Override
    public void onSystemError(int errorCode) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(32207, this, errorCode) != null) {
            return;
        }
        switch (errorCode) {
            // On code 2 loading is not hidden here; the retry runnable restarts the countdown
            // instead.
            case 2:
                // The runnable keeps this callback and reads its action only when it runs on the
                // web view's thread 400 ms later.
                this.action.webView.postDelayed(new FastRegRetryCountdownRunnable(this), 400);
                return;
            default:
                SapiWebView.FastRegAction.showSmsError(this.action);
                SapiWebView.FastRegAction.hideLoading(this.action);
                return;
        }
    }
}
