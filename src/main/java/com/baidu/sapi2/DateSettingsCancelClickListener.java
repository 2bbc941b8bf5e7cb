/*
 * Handles a dialog button click by dismissing the dialog and recording the sslerr_date_cancel
 * statistics event. Unlike DateSettingsClickListener, it opens no settings screen.
 */
package com.baidu.sapi2;

import android.content.DialogInterface;

import com.baidu.sapi2.utils.StatService;
import com.baidu.titan.runtime.Interceptable;

public class DateSettingsCancelClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final SapiWebView$2 parent;

    public DateSettingsCancelClickListener(SapiWebView$2 sapiWebView$2) {
        this.parent = sapiWebView$2;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(32007, this, dialogInterface, i) == null) {
            dialogInterface.dismiss();
            StatService.onEvent("sslerr_date_cancel", null, false);
        }
    }
}
