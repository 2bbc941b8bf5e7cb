/*
 * Forwards install events from one dependency to the owning manager, tagged with the plugin
 * package this listener was created for. In each forward, the listener's own packageName fills the
 * manager's installPackageName argument and the package reported by the event fills the
 * plugin-package argument. The manager therefore records state under the tracked plugin while
 * naming the package that actually changed.
 */
package com.baidu.dynamic.download.state.dependence;

import android.util.Log;

import com.baidu.dynamic.download.config.DebugConfig;
import com.baidu.dynamic.download.state.installer.InstallStateListener;

/**
 * 管理依赖状态的监听
 */
public class PluginDependenceListener implements InstallStateListener {
    /**
     * The manager caches one instance per package, so this listener can receive events from
     * repeated installs of the same package.
     */
    final PluginInstallDependenceManager owner;
    final String packageName;

    public PluginDependenceListener(PluginInstallDependenceManager owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    // 安装进度更新
    @Override
    public void onDownloadProgress(String installPackageName, int downloadBytes, int totalBytes, int speed) {
      PluginInstallDependenceManager.notifyDownloadProgress(owner,packageName, installPackageName, downloadBytes, totalBytes, speed);
    }

    // 状态变更
    @Override
    public void onInstallProgress(String installPackageName, int toStateCode) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallDependenceManager", "getDependenceListener onStateChangeBefore: packageName=" +installPackageName + ", toStateCode=" + toStateCode);
        }
      PluginInstallDependenceManager.notifyStateChange(owner,packageName, installPackageName, toStateCode);
    }

    // 检测开始
    @Override
    public void onInstallStarted(String installPackageName) {
        if (DebugConfig.isDebug()) {
            Log.d("dyPluginInstallDependenceManager", "getDependenceListener onCheckNetStart: packageName=" +installPackageName);
        }
      PluginInstallDependenceManager.updateState(owner,packageName, installPackageName);
    }
}
