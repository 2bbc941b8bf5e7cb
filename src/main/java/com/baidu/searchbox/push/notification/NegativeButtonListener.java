/*
 * Click handler for the dialog's negative button. It notifies the dialog, dismisses it, then
 * forwards the click to the caller's listener.
 */
package com.baidu.searchbox.push.notification;

import android.content.DialogInterface;
import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {
    public final NoticeAppDialog.Builder builder;
    public final DialogInterface.OnClickListener listener;

    public NegativeButtonListener(NoticeAppDialog.Builder builder,
            DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        // The hook runs first and the dialog is closed before the caller's listener gets it with
        // BUTTON_NEGATIVE. A null listener means the click only dismisses.
        builder.dialog.onButtonClick(DialogInterface.BUTTON_NEGATIVE);
        builder.dialog.dismiss();
        if (listener != null) {
            listener.onClick(builder.dialog,DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
