/*
 * Dialog button handler that tries to send the fast-registration SMS to the action's phone number
 * on the fast-reg channel. On success it schedules the action's countdown runnable 15 s ahead on
 * the countdown handler, turns resend off and starts the countdown. If sending fails, it shows the
 * SMS error.
 */
package com.baidu.sapi2;

import android.content.DialogInterface;

import com.baidu.sapi2.utils.SapiUtils;
import com.baidu.titan.runtime.Interceptable;

public class FastRegSendSmsClickListener implements DialogInterface.OnClickListener {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;

    public FastRegSendSmsClickListener(SapiWebView.FastRegAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(32200, this, dialog, which) != null) {
            return;
        }
        // The dialog is closed first, so it closes on both the success path and the error path.
        dialog.dismiss();
        boolean isSent = false;
        // Without SEND_SMS permission isSent stays false, no send is tried, and the error path
        // runs.
        if (SapiUtils.checkRequestPermission("android.permission.SEND_SMS", this.action.webView.getContext())) {
            isSent = SapiUtils.sendSms(this.action.webView.getContext(), SapiWebView.FastRegAction.getPhone(this.action), SapiUtils.getFastRegChannel(this.action.webView.getContext()));
        }
        if (isSent) {
            // A delay of 15000 ms is 15 seconds.
            SapiWebView.FastRegAction.getCountdownHandler(this.action).postDelayed(SapiWebView.FastRegAction.getCountdownRunnable(this.action), 15000);
            SapiWebView.FastRegAction.setResendEnabled(this.action, false);
            SapiWebView.FastRegAction.startCountdown(this.action);
            return;
        }
        // Reached when the permission is missing or when sendSms returned false.
        SapiWebView.FastRegAction.showSmsError(this.action);
    }
}
