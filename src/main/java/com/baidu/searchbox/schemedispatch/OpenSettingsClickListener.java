/*
 * Dialog button listener that opens AboutBaiduSettingsActivity and then closes the activity that
 * showed the dialog. The intent uses the activity as its context but is started through the
 * fragment, and a non-null Titan hook result skips both steps.
 */
package com.baidu.searchbox.schemedispatch;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.baidu.searchbox.AboutBaiduSettingsActivity;
import com.baidu.titan.runtime.Interceptable;

public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final SchemeNotSupportDialogActivity.SchemeNotSupportDialogFragment dialogHost;
    public final Activity activity;

    public OpenSettingsClickListener(SchemeNotSupportDialogActivity.SchemeNotSupportDialogFragment dialogHost, Activity activity) {
        this.dialogHost = dialogHost;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(41960, this, dialog, which) != null) {
            return;
        }
        this.dialogHost.startActivity(new Intent(this.activity, AboutBaiduSettingsActivity.class));
        // Runs only after startActivity has returned, so the settings screen has already been
        // requested when the host activity closes.
        this.activity.finish();
    }
}
