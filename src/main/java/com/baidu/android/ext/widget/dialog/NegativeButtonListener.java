/*
 * Click handler for a dialog's negative button. It tells the builder's dialog which button was
 * pressed, dismisses it, and only then calls the optional caller listener with BUTTON_NEGATIVE.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {
    public final BaseDialog.DialogBuilder builder;
    public final DialogInterface.OnClickListener listener;

    public NegativeButtonListener(BaseDialog.DialogBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
        builder.dialog.dismiss();
        // A null listener is allowed, and the dialog is still notified and dismissed.
        if (listener != null) {
            listener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
