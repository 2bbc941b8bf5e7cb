/*
 * Handles the continue button of the mobile-network note state. Accepting mobile data runs the
 * same install flow used on Wi-Fi, which switches the dialog to installing.
 */
package com.baidu.searchbox.video.install;

import android.content.DialogInterface;

import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class ContinueClickListener implements DialogInterface.OnClickListener {

    public final InstallDialogController controller;

    public ContinueClickListener(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.startWifiInstallFlow();
    }
}
