/*
 * Abstract callback for plugin install state changes and download progress, carrying a hide flag
 * that isHide returns unless the hotfix hook supplies a value.
 */
package com.baidu.searchbox.aps.center.install.api;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public abstract class PluginStateChangeListener {
    // Titan hotfix hook; a non-null result replaces the method body
    public static Interceptable $ic;
    /**
     * Defaults to true, so a listener made with the no-argument constructor reports itself hidden.
     */
    public boolean mIsHide = true;

    public PluginStateChangeListener() {
    }

    public PluginStateChangeListener(boolean isHide) {
        mIsHide = isHide;
    }

    // 插件安装状态
    public abstract void onStateChanged(String pluginName, int state);

    // 插件下载进度
    public abstract void onDownloadUpdate(String pluginName, PluginInstallManager.DownloadProgressData data);

    public boolean isHide() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(39192, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return mIsHide;
    }
}
