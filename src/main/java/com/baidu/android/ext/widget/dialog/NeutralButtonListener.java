/*
 * Click handler for a dialog's neutral button, in the same order as the negative one:
 * onButtonClick with BUTTON_NEUTRAL, then dismiss, then the optional listener.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

public class NeutralButtonListener implements View.OnClickListener {
    public final BaseDialog.DialogBuilder builder;
    public final DialogInterface.OnClickListener listener;

    public NeutralButtonListener(BaseDialog.DialogBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.onButtonClick(DialogInterface.BUTTON_NEUTRAL);
        builder.dialog.dismiss();
        // The listener receives a dialog that has already been dismissed, so it should not expect
        // it to be showing.
        if (listener != null) {
            listener.onClick(builder.dialog, DialogInterface.BUTTON_NEUTRAL);
        }
    }
}
