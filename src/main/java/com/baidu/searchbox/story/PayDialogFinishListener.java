/*
 * Handles a button on the pay dialog that closes the screen. The activity is finished unless the
 * dialog was opened from the reader.
 */
package com.baidu.searchbox.story;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.baidu.titan.runtime.Interceptable;

public final class PayDialogFinishListener implements DialogInterface.OnClickListener {
    // Titan hotfix hook: when set, a patch may take over the methods of this class.
    public static Interceptable $ic;
    public final String from;
    public final Activity activity;

    public PayDialogFinishListener(String from, Activity activity) {
        this.from = from;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLI(48945, this, dialog, which) != null) {
            return;
        }
        // TextUtils.equals treats null as unequal to "reader", so a null source also finishes the
        // activity.
        if (!TextUtils.equals(this.from, "reader")) {
            this.activity.finish();
        }
    }
}
