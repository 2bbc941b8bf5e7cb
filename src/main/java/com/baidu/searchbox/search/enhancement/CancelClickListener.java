package com.baidu.searchbox.search.enhancement;

import android.content.DialogInterface;

/**
 * The close dialog's cancel button: recommendations stay on and only the current panel closes,
 * through the caller's confirm listener.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {

    private final DialogInterface.OnClickListener confirm;

    CancelClickListener(DialogInterface.OnClickListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EnhancementManager.reportCloseEvent("cancel");
        if (confirm != null) {
            confirm.onClick(dialog, which);
        }
    }
}
