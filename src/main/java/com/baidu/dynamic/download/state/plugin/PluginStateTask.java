/*
 * Abstract callback for plugin events: subclasses handle state changes and download progress, both
 * keyed by plugin name.
 */
package com.baidu.dynamic.download.state.plugin;

/**
 * 插件状态事件任务
 */
public abstract class PluginStateTask {
    /**
     * Public and defaults to true; isHide only reads it.
     */
    public boolean mIsHide = true;

    public boolean isHide() {
        return mIsHide;
    }

    public abstract void onStateChanged(String pluginName, int status);

    /**
     * @param pluginName    插件名
     * @param progressValue 进度信息
     */
    public abstract void execute(String pluginName, PluginInstaller.DownloadProgress
            progressValue);
}
