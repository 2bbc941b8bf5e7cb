/*
 * Base for install-result handlers that InstallCallbackRegistry selects by file type;
 * InstallResult carries the package name, status and extra text passed to handleInstall.
 */
package com.baidu.dynamic.download.state.callback;

import com.baidu.dynamic.download.state.plugin.ResultCallback;

public abstract class InstallCallback {
    /**
     * 安装回调相关的数据
     */
    public static class InstallResult {
        public String mPkgName;
        public String status;
        public String extra;
    }

    /**
     * 接受结果进行处理的接口。
     */
    public abstract boolean handleInstall(ResultCallback callback, InstallResult item);
}
