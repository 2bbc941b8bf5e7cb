/*
 * Receives a verification reply as a String in msg.obj. If the web view has a phone number and the
 * action's state is 1, it submits fast registration with that phone and reply. For any message
 * with a non-null obj, it then dismisses loading and cancels the action's pending timeout
 * runnable.
 */
package com.baidu.sapi2;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.titan.runtime.Interceptable;

public class FastRegVerifyResponseHandler extends Handler {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;
    public final SapiWebView view;

    public FastRegVerifyResponseHandler(SapiWebView.FastRegAction action, SapiWebView sapiWebView) {
        this.action = action;
        this.view = sapiWebView;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32194, this, msg) != null) {
            return;
        }
        // A message with a null obj is ignored completely: loading stays visible and the timeout
        // stays armed.
        if (msg.obj != null) {
            // A non-String obj would throw ClassCastException here.
            String responseStr = (String) msg.obj;
            String phone = SapiWebView.getPhone(this.action.webView);
            // If the phone is empty or the state is not 1, the reply is not submitted, but the
            // cleanup below still runs.
            if (!TextUtils.isEmpty(phone) && SapiWebView.FastRegAction.getState(this.action) == 1) {
                SapiWebView.FastRegAction.submitFastReg(this.action, phone, responseStr);
            }
            SapiWebView.dismissLoading(this.action.webView);
            // Cancelling here stops the timeout runnable from reporting failure after a reply has
            // already been handled.
            SapiWebView.FastRegAction.getHandler(this.action).removeCallbacks(SapiWebView.FastRegAction.getTimeoutRunnable(this.action));
        }
    }
}
