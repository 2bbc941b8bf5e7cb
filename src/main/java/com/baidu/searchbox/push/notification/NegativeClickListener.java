/*
 * Turns a tap on the dialog's negative button view into a DialogInterface click with which = -2,
 * the value of DialogInterface.BUTTON_NEGATIVE.
 */
package com.baidu.searchbox.push.notification;

import android.content.DialogInterface;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class NegativeClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final MessageAppTextDialog.DialogBuilder builder;
    public final DialogInterface.OnClickListener listener;

    public NegativeClickListener(MessageAppTextDialog.DialogBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(37536, this, view) != null) {
            return;
        }
        // The order is fixed: notify the dialog, dismiss it, then call the given listener if there
        // is one, so a null listener only closes the dialog.
        this.builder.dialog.onButtonClick(-2);
        this.builder.dialog.dismiss();
        if (this.listener != null) {
            this.listener.onClick(this.builder.dialog, -2);
        }
    }
}
