/*
 * Routes an install request to the InstallCallback that InstallCallbackRegistry holds for the
 * given file type, through one lazily created shared instance.
 */
package com.baidu.dynamic.download.state.installer;

import android.content.Context;

import com.baidu.dynamic.download.db.InstallFileType;
import com.baidu.dynamic.download.state.callback.InstallCallback;
import com.baidu.dynamic.download.state.callback.InstallCallbackRegistry;
import com.baidu.dynamic.download.state.plugin.ResultCallback;

/**
 * 下载文件安装任务发起器
 */
public final class InstallDispatcher {

    public static InstallDispatcher instance;
    public Context mAppContext;

    private InstallDispatcher(Context context) {
        this.mAppContext = context.getApplicationContext();
    }

    public static InstallDispatcher getInstance(Context context) {
        // Double-checked: the class lock is taken only while the instance is still unset.
        if (null == instance) {
            synchronized (InstallDispatcher.class) {
                if (null == instance) {
                    instance = new InstallDispatcher(context);
                }
            }
        }
        return instance;
    }

    /**
     * 发起新的安装任务
     * @param fileType 目标文件类型
     * @param resultCallback 安装过程监听
     * @param result 安装结果回调
     * @return true=正常,false=异常
     */
    public boolean dispatchInstall(
            InstallFileType fileType, ResultCallback resultCallback, InstallCallback.InstallResult result) {
        // Returns false when no callback is registered for the file type; otherwise the result is
        // whatever handleInstall returns, with both caller arguments passed through unchanged.
        InstallCallback installCallback = InstallCallbackRegistry.getInstance().getCallback(fileType);
        return null != installCallback && installCallback.handleInstall(resultCallback, result);
    }


}
