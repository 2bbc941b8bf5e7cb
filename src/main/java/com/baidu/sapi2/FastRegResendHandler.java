/*
 * Handler that turns the resend control of a fast-registration action back on each time it
 * receives a message.
 */
package com.baidu.sapi2;

import android.os.Handler;
import android.os.Message;

import com.baidu.titan.runtime.Interceptable;

public class FastRegResendHandler extends Handler {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;
    public final SapiWebView view;

    public FastRegResendHandler(SapiWebView.FastRegAction action, SapiWebView sapiWebView) {
        this.action = action;
        this.view = sapiWebView;
    }

    @Override
    public void handleMessage(Message msg) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(32190, this, msg) != null) {
            return;
        }
        // Each message sets resend to enabled, whatever its what or obj.
        // FastRegSendSmsClickListener is the code that turns resend off after a successful send.
        SapiWebView.FastRegAction.setResendEnabled(this.action, true);
    }
}
