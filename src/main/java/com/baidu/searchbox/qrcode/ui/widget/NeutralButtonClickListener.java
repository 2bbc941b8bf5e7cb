/*
 * Click handler for a dialog's neutral button. It reports BUTTON_NEUTRAL to the builder's dialog,
 * dismisses the dialog, then passes the same dialog and button to the listener if one was given.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.content.DialogInterface;
import android.view.View;

public class NeutralButtonClickListener implements View.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final SearchboxAlertDialog.Builder builder;

    public NeutralButtonClickListener(SearchboxAlertDialog.Builder builder,
                                      DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the caller's listener runs, so that listener sees an
        // already dismissed dialog.
        builder.dialog.onButtonClick(DialogInterface.BUTTON_NEUTRAL);
        builder.dialog.dismiss();
        if (listener != null) {
            listener.onClick(builder.dialog, DialogInterface.BUTTON_NEUTRAL);
        }
    }
}
