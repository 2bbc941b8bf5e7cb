/*
 * Runnable that, when run, sends result code 4 with no extra data to the package's one-shot
 * install listeners, through the manager obtained with the controller's context.
 */
package com.baidu.dynamic.download.state.install;

public class ResultNotifyTask implements Runnable {
    public final PluginInstallAction controller;
    public final String packageName;

    public ResultNotifyTask(PluginInstallAction controller, String packageName) {
        this.controller = controller;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        InstallStateManager stateManager = InstallStateManager.getInstance(PluginInstallAction.getAppContext(controller));
        // The listeners are removed by this call, so running the task a second time reaches no
        // one.
        stateManager.notifyInstallResult(packageName, 4, null);
    }
}
