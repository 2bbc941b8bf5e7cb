/*
 * Turns an install result for one package into a message on that package's PluginController. A
 * result reported for a different package name, or an unknown code, is answered with 43. Result 1
 * clears the cached download info, reports and sends 1. Result 2 reports and sends 43, result 3
 * sends 4, and result 4 sends nothing.
 */
package com.baidu.dynamic.download.state.install;

import android.text.TextUtils;

import com.baidu.dynamic.download.util.DownloadManager2;
import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.state.plugin.ResultCallback;

/**
 * 插件安装结果回调
 */
public class InstallResultListener implements ResultCallback {

    public final PluginInstallAction installer;
    public final String packageName;
    public final PluginController callback;
    public final InstallFileType installType;

    public InstallResultListener(PluginInstallAction installer, String packageName,
                                 PluginController callback,
                                 InstallFileType installType) {
        this.installer = installer;
        this.packageName = packageName;
        this.callback = callback;
        this.installType = installType;
    }

    @Override
    public void onResult(String packageName, int result, String msg) {
        // TextUtils.equals treats two nulls as equal, so a null expected name accepts a null
        // reported name.
        if (!TextUtils.equals(this.packageName, packageName)) {
            callback.sendMessage(43);
            return;
        }

        switch (result) {
            case 1:

                // 移除下载的信息
                PluginInstallAction.clearDownloadInfoCacheOf(installer, packageName);

                // The stored packageName is used for the report. It equals the argument here,
                // because the guard above passed.
                DownloadManager2.getInstance(PluginInstallAction.getAppContext(installer))
                        .reportInstallResult(
                        1,
                        this.packageName,
                        "Install Type: " + installType + ", Extra Info: " + msg);
                callback.sendMessage(1);
                break;
            case 2:

                DownloadManager2.getInstance(PluginInstallAction.getAppContext(installer))
                        .reportInstallResult(
                        2,
                        this.packageName,
                        "Install Type: " + installType + ", Extra Info: " + msg);
                callback.sendMessage(43);
                break;
            case 3:
                callback.sendMessage(4);
                break;
            // Result 4 deliberately posts no message, so the controller's state does not move on
            // it.
            case 4:
                break;
            default:
                // 遇到未处理情况
                callback.sendMessage(43);
                break;
        }
    }
}
