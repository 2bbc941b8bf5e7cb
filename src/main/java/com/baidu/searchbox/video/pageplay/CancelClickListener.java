/*
 * Handles the negative button of the mobile-network dialog built by NetworkDialogHelper: a click
 * calls onCancel on the listener given at construction, and does nothing when that listener is
 * null.
 */
package com.baidu.searchbox.video.pageplay;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final NetworkDialogHelper dialogHelper;
    public final NetworkDialogHelper.NetworkDialogListener listener;

    public CancelClickListener(NetworkDialogHelper dialogHelper, NetworkDialogHelper.NetworkDialogListener listener) {
        this.dialogHelper = dialogHelper;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
