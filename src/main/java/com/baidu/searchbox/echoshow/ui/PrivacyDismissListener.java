/*
 * Runs whenever the privacy dialog goes away, whether or not the user agreed. If the record-audio
 * permission is missing, it shows the controller's no-microphone dialog, using the context the
 * privacy dialog was built from.
 */
package com.baidu.searchbox.echoshow.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.baidu.browser.core.permission.PermissionChecker;

/**
 * Privacy dialog dismiss listener
 *
 */
public class PrivacyDismissListener implements DialogInterface.OnDismissListener {
    private final EchoGuideController controller;
    private final Context context;

    public PrivacyDismissListener(EchoGuideController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!PermissionChecker.hasRecordAudioPermission(context)) {
            controller.showNoMicDialog(context);
        }
    }

}
