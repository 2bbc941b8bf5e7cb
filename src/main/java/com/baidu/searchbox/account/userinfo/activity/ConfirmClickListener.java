/*
 * Confirm-button handler for PortraitAlertDialog. It runs the optional confirm callback first,
 * then reports a click event and dismisses the dialog.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public final PortraitAlertDialog dialog;

    public ConfirmClickListener(PortraitAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A missing callback is skipped, but reporting and dismissing still happen.
        if (PortraitAlertDialog.getCallback(dialog) != null) {
            PortraitAlertDialog.getCallback(dialog).onConfirm();
        }
        PortraitAlertDialog.sendEvent(dialog, "click");
        dialog.dismiss();
    }
}
