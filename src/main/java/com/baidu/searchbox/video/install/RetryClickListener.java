/*
 * Handles the retry button of the no-network state. It reruns the network check with the
 * controller's stored context, so the dialog moves to installing, the mobile note or no-network
 * again.
 */
package com.baidu.searchbox.video.install;

import android.content.DialogInterface;

import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class RetryClickListener implements DialogInterface.OnClickListener {

    public final InstallDialogController controller;

    public RetryClickListener(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.checkNetworkAndInstall(controller.mContext);
    }
}
