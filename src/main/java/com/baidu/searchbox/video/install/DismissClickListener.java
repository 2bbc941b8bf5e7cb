/*
 * Handles the cancel button of the need-restart state. It closes the progress dialog and, if a
 * callback is set, reports the outcome as install-later rather than cancelled.
 */
package com.baidu.searchbox.video.install;

import android.content.DialogInterface;

import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class DismissClickListener implements DialogInterface.OnClickListener {

    public final InstallDialogController controller;

    public DismissClickListener(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.progressDialog.dismiss();
        if (controller.callback != null) {
            controller.callback.onInstallLater();
        }
    }
}
