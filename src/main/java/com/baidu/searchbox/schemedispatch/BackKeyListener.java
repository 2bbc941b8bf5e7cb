/*
 * Closes the host activity when its dialog receives the back key, and leaves every other key to
 * the dialog. When a Titan hook in $ic is installed and returns a result, that result replaces
 * this handling entirely.
 */
package com.baidu.searchbox.schemedispatch;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public static Interceptable $ic;
    public final SchemeNotSupportDialogActivity.SchemeNotSupportDialogFragment dialogHost;
    public final Activity activity;

    public BackKeyListener(SchemeNotSupportDialogActivity.SchemeNotSupportDialogFragment dialogHost, Activity activity) {
        this.dialogHost = dialogHost;
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = dialog;
            args[1] = keyCode;
            args[2] = event;
            InterceptResult result = interceptable.invokeCommon(41962, this, args);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Tests the event's own key code rather than the keyCode argument; 4 is Android's back
        // key. Returning false hands any other key back to the dialog's default handling.
        if (event.getKeyCode() != 4) {
            return false;
        }
        this.activity.finish();
        return true;
    }
}
