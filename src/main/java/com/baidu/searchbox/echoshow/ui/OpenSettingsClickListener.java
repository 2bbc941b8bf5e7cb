/*
 * Positive button of the no-microphone dialog on Marshmallow and later. It dismisses the dialog,
 * then has the controller open this app's system details page, where the permission can be
 * granted, using the context captured at construction.
 */
package com.baidu.searchbox.echoshow.ui;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Open Settings clicked listener
 *
 */
public class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    private final EchoGuideController controller;
    private final Context context;

    public OpenSettingsClickListener(EchoGuideController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        EchoGuideController.openAppSettingsFrom(controller, context);
    }
}
