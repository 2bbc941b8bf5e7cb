/*
 * Feeds download progress from the plugin manager into the shared progress dialog as a
 * whole-number percentage; plain state changes are ignored.
 */
package com.baidu.searchbox.video.install;

import com.baidu.searchbox.aps.center.install.api.PluginInstallManager;
import com.baidu.searchbox.aps.center.install.api.PluginStateChangeListener;
import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class PluginStateListener extends PluginStateChangeListener {

    public final InstallDialogController controller;

    public PluginStateListener(InstallDialogController controller) {
        this.controller = controller;
    }

    @Override
    public void onStateChanged(String packageName, int state) {}

    @Override
    public void onDownloadUpdate(String packageName, PluginInstallManager.DownloadProgressData data) {
        // The 1.0 factor forces floating-point division before truncation. For example, 3 of 8
        // bytes gives 37.5, which is shown as 37; integer division would stay at 0 until the
        // download finished.
        int progress = (int) (data.currentBytes * 1.0 / data.totalBytes * 100);
        if (controller.progressDialog != null) {
            controller.progressDialog.setProgress(progress);
        }
    }
}
