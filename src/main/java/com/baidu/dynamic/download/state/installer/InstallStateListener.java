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
     * 插件下载进度更新回调用
     * @param packageName 插件包名
     * @param downloadBytes 已下载字节数
     * @param totalBytes 总字节数
     * @param speed 下载速度
     */
    void onDownloadProgress(String packageName, int downloadBytes, int totalBytes, int speed);

    /**
     * 插件安装进度更新回调用
     * @param packageName 插件包名
     * @param progress 进度值
     */
    void onInstallProgress(String packageName, int progress);
}
