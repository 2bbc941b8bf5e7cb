/*
 * Receives the final install result for one plugin package and finishes the manager's bookkeeping
 * for it. Every result first detaches the package's listener from InstallStateManager. A result
 * for the handler's own package, or any code other than 1, then rewrites the cached state, fires
 * and drops the pending callbacks, and clears the install type and the handler entry.
 */
package com.baidu.dynamic.download.state.dependence;

import android.text.TextUtils;

import com.baidu.dynamic.download.state.installer.InstallStateListener;
import com.baidu.dynamic.download.state.install.InstallStateManager;
import com.baidu.dynamic.download.state.plugin.PluginSettings;

/**
 * 最终结果的处理类
 */
public class InstallResultHandler extends PluginInstallDependenceManager.InstallHandler {
    final PluginInstallDependenceManager owner;
    final String packageName;

    public InstallResultHandler(PluginInstallDependenceManager owner, PluginSettings option, String packageName) {
        super(option);
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void onResult(String installPackageName, int resultCode, String extra) {
        InstallStateListener dependenceListener = PluginInstallDependenceManager.getDependenceListener(owner, packageName);
        InstallStateManager.getInstance(PluginInstallDependenceManager.getContext(owner)).removeProgressListener(installPackageName, dependenceListener);

        // Example: the handler for A gets code 1 from dependency B, so only the listener is
        // detached; the same code from A itself completes A. The cache is rewritten before the
        // callbacks run.
        if (TextUtils.equals(packageName, installPackageName) || resultCode != 1) {
            // 重置插件状态
            PluginInstallDependenceManager.removePluginDataFor(owner, packageName);
            // 回调结果
            PluginInstallDependenceManager.notifyResult(owner, packageName, installPackageName, resultCode, extra);
            synchronized (this) {
                PluginInstallDependenceManager.clearInstallType(owner, packageName);
                PluginInstallDependenceManager.getInstallHandlers(owner).remove(packageName);
            }
        }
    }
}
