/*
 * Positive button of the first-use guide dialog. Clicking just dismisses the dialog, and does
 * nothing when the dialog argument is null.
 */
package com.baidu.searchbox.echoshow.ui;

import android.content.DialogInterface;

public class DismissOnClickListener implements DialogInterface.OnClickListener {
    private final EchoGuideController controller;

    public DismissOnClickListener(EchoGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
