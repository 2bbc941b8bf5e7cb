/*
 * Dialog button listener that finishes the captured activity whichever button was pressed, since
 * the which argument is never examined.
 */
package com.baidu.searchbox.schemedispatch;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.titan.runtime.Interceptable;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final SchemeNotSupportDialogActivity.SchemeNotSupportDialogFragment dialogHost;
    public final Activity activity;

    public FinishOnClickListener(SchemeNotSupportDialogActivity.SchemeNotSupportDialogFragment dialogHost, Activity activity) {
        this.dialogHost = dialogHost;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        // A non-null result from an installed Titan hook means the hook has taken the click, so
        // the activity is left open.
        if (interceptable != null && interceptable.invokeLI(41944, this, dialog, which) != null) {
            return;
        }
        this.activity.finish();
    }
}
