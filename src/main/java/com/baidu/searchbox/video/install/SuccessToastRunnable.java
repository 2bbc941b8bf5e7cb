/*
 * Shows the install-success toast on the UI thread. The message text is read from the controller's
 * own context, while the toast is built on the application context.
 */
package com.baidu.searchbox.video.install;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class SuccessToastRunnable implements Runnable {

    public final InstallDialogController controller;

    public SuccessToastRunnable(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), controller.mContext.getString(R.string.video_plugin_install_success_text)).show();
    }
}
