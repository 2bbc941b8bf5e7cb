/*
 * Handles the close button shown while installing. It dismisses the progress dialog and notifies
 * install-later; nothing here calls the install manager, so this handler does not stop the running
 * install.
 */
package com.baidu.searchbox.video.install;

import android.content.DialogInterface;

import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class LaterClickListener implements DialogInterface.OnClickListener {

    public final InstallDialogController controller;

    public LaterClickListener(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.progressDialog.dismiss();
        // 安装未完成时，视为稍后安装
        if (controller.callback != null) {
            controller.callback.onInstallLater();
        }
    }
}
