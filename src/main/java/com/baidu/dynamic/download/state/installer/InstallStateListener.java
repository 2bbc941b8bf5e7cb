package com.baidu.dynamic.download.state.installer;

/**
 * 插件安装状态监听
 */
public interface InstallStateListener {

    /**
     * 插件安装开始回调用
     * @param packageName 插件包名
     */
    void onInstallStarted(String packageName);

    /**
     * 插件安装过程中更新状态回调用
     * @param packageName 插件包名
     * @param stateCode 插件状态码
     * @param progress 步骤进度
     * @param total 总步骤
     */
    void onInstallStateChanged(String packageName, int stateCode, int progress, int total);

    /**
     * 插件安装进度更新回调用
     * @param packageName 插件包名
     * @param progress 进度值
     */
    void onInstallProgress(String packageName, int progress);
}
