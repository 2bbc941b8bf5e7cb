/*
 * Turns the plugin manager's install result into dialog or callback actions. Result 1 is success,
 * 2 moves the dialog to the no-network state, 3 moves it to the need-restart state, and any other
 * value is ignored. State changes go through postDialogState, so the dialog itself is updated on
 * the UI thread.
 */
package com.baidu.searchbox.video.install;

import static com.baidu.searchbox.video.install.VideoPluginInstaller.DIALOG_STATE_NEED_RESTART;
import static com.baidu.searchbox.video.install.VideoPluginInstaller.DIALOG_STATE_NO_NETWORK;

import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.aps.center.install.api.PluginInstallCallback;
import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class PluginInstallResultCallback implements PluginInstallCallback {

    public final InstallDialogController controller;

    public PluginInstallResultCallback(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(String packageName, int result, String message) {
        switch (result) {
            case 1:
                // 安装成功
                if (controller.callback != null) {
                    controller.showSuccessToast();
                    // Foreground success needs the dialog still present and showing and the app in
                    // front; a closed dialog or a backgrounded app falls back to install-later.
                    if (controller.progressDialog != null && controller.progressDialog.isShowing() && ActivityTracker.isForeground()) {
                        controller.callback.onInstallSucceededForeground();
                    } else {
                        controller.callback.onInstallLater();
                    }
                    // The dialog is closed after the callback has run, so the foreground check
                    // above still sees it showing.
                    controller.dismiss();
                }
                break;
            case 2:
                controller.postDialogState(DIALOG_STATE_NO_NETWORK);
                break;
            case 3:
                controller.postDialogState(DIALOG_STATE_NEED_RESTART);
                break;
        }
    }
}
