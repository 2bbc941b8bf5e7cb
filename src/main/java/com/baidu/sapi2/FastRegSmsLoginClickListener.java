/*
 * Dialog button handler that closes the dialog and loads the SMS-login page into the action's web
 * view.
 */
package com.baidu.sapi2;

import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class FastRegSmsLoginClickListener implements DialogInterface.OnClickListener {
    // Hotfix hook of the Titan runtime
    public static Interceptable $ic;
    public final SapiWebView.FastRegAction action;

    public FastRegSmsLoginClickListener(SapiWebView.FastRegAction action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(32198, this, dialog, which) != null) {
            return;
        }
        dialog.dismiss();
        // The suffix starts with '&', so the account service's login URL must already contain a
        // query string. The #sms_login fragment ends the URL.
        String url = SapiAccountManager.getInstance().getAccountService().getLoginUrl() + "&regLink=0#sms_login";
        this.action.webView.loadUrl(url);
    }
}
