/*
 * Runnable that defers a call to PluginInstallAction.retryFailedInstall, passing the controller,
 * package name and state holder captured at construction.
 */
package com.baidu.dynamic.download.state.install;

public class StateRestoreTask implements Runnable {
    public final PluginInstallAction controller;
    public final String packageName;
    /**
     * Holds a reference to the holder, so the retry sees any change made to it after the task was
     * created.
     */
    public final PluginStateHolder pluginState;

    public StateRestoreTask(PluginInstallAction controller, String packageName, PluginStateHolder pluginState) {
        this.controller = controller;
        this.packageName = packageName;
        this.pluginState = pluginState;
    }

    @Override
    public void run() {
        PluginInstallAction.retryFailedInstall(controller, packageName, pluginState);
    }
}
