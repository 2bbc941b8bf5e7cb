/*
 * Carries one dialog state onto the UI thread. postDialogState wraps the state in this runnable,
 * and run hands it to applyDialogState there.
 */
package com.baidu.searchbox.video.install;

import com.baidu.searchbox.video.install.VideoPluginInstaller.InstallDialogController;

public class StateUpdateRunnable implements Runnable {

    public final InstallDialogController controller;
    public final int state;

    public StateUpdateRunnable(InstallDialogController controller, int state) {
        this.controller = controller;
        this.state = state;
    }

    @Override
    public void run() {
        controller.applyDialogState(state);
    }
}
