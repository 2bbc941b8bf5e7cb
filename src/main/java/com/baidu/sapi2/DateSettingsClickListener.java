/*
 * Handles a dialog button click by opening the system date settings screen from the web view's
 * context. It then dismisses the dialog and records the sslerr_date_setting statistics event.
 */
package com.baidu.sapi2;

import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.sapi2.utils.StatService;
import com.baidu.titan.runtime.Interceptable;

public class DateSettingsClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final SapiWebView$2 parent;

    public DateSettingsClickListener(SapiWebView$2 sapiWebView$2) {
        this.parent = sapiWebView$2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(32005, this, dialogInterface, i) == null) {
            // This is the Settings.ACTION_DATE_SETTINGS action string, which opens the screen
            // where the user can change the device date and time.
            this.parent.webView.getContext().startActivity(new Intent("android.settings.DATE_SETTINGS"));
            dialogInterface.dismiss();
            StatService.onEvent("sslerr_date_setting", null, false);
        }
    }
}
