/*
 * Handles the cancel button of the mobile-network note state. It closes the shared progress dialog
 * and, when a caller callback is set, reports that the user cancelled installation.
 */
package com.baidu.searchbox.video.install;

import android.content.DialogInterface;

import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class CancelClickListener implements DialogInterface.OnClickListener {

    public final InstallDialogController controller;

    public CancelClickListener(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.progressDialog.dismiss();
        if (controller.callback != null) {
            controller.callback.onInstallCancelled();
        }
    }
}
