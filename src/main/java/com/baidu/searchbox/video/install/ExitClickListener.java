/*
 * Handles the cancel button of the no-network state. It closes the progress dialog and, when a
 * caller callback exists, notifies it through onInstallLater instead of onInstallCancelled.
 */
package com.baidu.searchbox.video.install;

import android.content.DialogInterface;

import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class ExitClickListener implements DialogInterface.OnClickListener {

    public final InstallDialogController controller;

    public ExitClickListener(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.progressDialog.dismiss();
        // 放弃重试时，视为稍后安装
        if (controller.callback != null) {
            controller.callback.onInstallLater();
        }
    }
}
