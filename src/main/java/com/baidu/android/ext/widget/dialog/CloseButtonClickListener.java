/*
 * Handles a tap on a dialog's close icon as a neutral-button press. It notifies the builder's
 * dialog, dismisses it, reports a close event, and then calls the optional listener.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

public class CloseButtonClickListener implements View.OnClickListener {
    public final CloseButtonDialog.CloseButtonDialogBuilder builder;
    public final DialogInterface.OnClickListener listener;

    public CloseButtonClickListener(CloseButtonDialog.CloseButtonDialogBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        builder.dialog.onButtonClick(DialogInterface.BUTTON_NEUTRAL);
        builder.dialog.dismiss();
        // Passes event id 377 and a JSON string with type close to UBC.onEvent. This runs after
        // dismiss and before the caller's listener.
        UBC.onEvent("377",
                Utility.generateJsonString("type", "close"));
        if (listener != null) {
            listener.onClick(builder.dialog, DialogInterface.BUTTON_NEUTRAL);
        }
    }
}
