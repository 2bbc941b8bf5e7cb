package com.baidu.searchbox.search.enhancement;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The close dialog's confirm button: recommendations are turned off and the current panel closes
 * through the caller's confirm listener.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final DialogInterface.OnClickListener confirm;

    ConfirmClickListener(Context context, DialogInterface.OnClickListener confirm) {
        this.context = context;
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EnhancementManager.setRecommendEnabled(context, false);
        EnhancementManager.reportCloseEvent("confirm");
        if (confirm != null) {
            confirm.onClick(dialog, which);
        }
    }
}
