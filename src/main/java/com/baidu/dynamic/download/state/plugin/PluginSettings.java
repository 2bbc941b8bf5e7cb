package com.baidu.dynamic.download.state.plugin;

import com.baidu.dynamic.download.state.type.PluginCancelType;
import com.baidu.dynamic.download.state.type.PluginDownloadType;
import com.baidu.dynamic.download.state.type.PluginInstallType;
import com.baidu.dynamic.download.state.type.PluginPauseType;
import com.baidu.dynamic.download.state.type.PluginResumeType;

/**
 * 插件设置
 */
public class PluginSettings {

    /**
     * 安装类型
     */
    public PluginInstallType installType = PluginInstallType.SILENT_INSTALL_PLUGIN;

    /**
     * 下载类型
     */
    public PluginDownloadType downloadType = PluginDownloadType.FULL_DOWNLOAD_PLUGIN;

    /**
     * 暂停类型
     */
    public PluginPauseType pauseType = PluginPauseType.AUTO_PAUSE_PLUGIN;

    /**
     * 恢复类型
     */
    public PluginResumeType resumeType = PluginResumeType.AUTO_RESUME_PLUGIN;

    /**
     * 取消类型
     */
    public PluginCancelType cancelType = PluginCancelType.AUTO_CANCEL_PLUGIN;

    /**
     * 操作超时
     */
    public long timeoutMillis = -1L;
}
