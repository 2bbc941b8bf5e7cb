/*
 * Closes the controller's progress dialog and then calls AppRestarter.restart with the
 * controller's own context. applyDialogState attaches it to the positive button in the
 * need-restart state.
 */
package com.baidu.searchbox.video.install;

import android.content.DialogInterface;

import com.baidu.searchbox.util.AppRestarter;
import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class RestartClickListener implements DialogInterface.OnClickListener {

    public final InstallDialogController controller;

    public RestartClickListener(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        controller.progressDialog.dismiss();
        AppRestarter.restart(controller.mContext, true);
    }
}
