/*
 * Holds the mutable in-memory state of one package's install run: the cancel, resume, pause,
 * download and install modes, the start time, the retry count, and flags that mirror the persisted
 * InstallStateInfo. A holder starts uninitialized, and markInited sets the flag. reset restores
 * the construction defaults and clears the flag, so hasInited reports false again afterwards.
 */
package com.baidu.dynamic.download.state.install;

import com.baidu.dynamic.download.state.type.PluginCancelType;
import com.baidu.dynamic.download.state.type.PluginDownloadType;
import com.baidu.dynamic.download.state.type.PluginInstallType;
import com.baidu.dynamic.download.state.type.PluginPauseType;
import com.baidu.dynamic.download.state.type.PluginResumeType;

public class PluginStateHolder {
    public String mPackageName;
    public boolean mInited;
    /**
     * Starts at -1, and reset() restores that same value.
     */
    public long startTime;
    public PluginCancelType cancelType;
    public PluginResumeType resumeType;
    public PluginPauseType pauseType;
    public PluginDownloadType downloadType;
    public PluginInstallType installType;
    /**
     * Starts at 0, and reset() sets it back to 0.
     */
    public int retryCount;
    /**
     * Defaults to 1, the same default as InstallStateInfo.checkNetState.
     */
    public int checkNetState;
    public boolean needRestart;
    public boolean hasDownload; // 已下载标志

    public PluginStateHolder(String packageName) {
        this.mPackageName = null;
        this.mInited = false;
        this.startTime = -1L;
        this.cancelType = PluginCancelType.AUTO_CANCEL_PLUGIN;
        this.resumeType = PluginResumeType.AUTO_RESUME_PLUGIN;
        this.pauseType = PluginPauseType.AUTO_PAUSE_PLUGIN;
        this.downloadType = PluginDownloadType.PATCH_DOWNLOAD_PLUGIN;
        this.installType = PluginInstallType.SILENT_INSTALL_PLUGIN;
        this.retryCount = 0;
        this.checkNetState = 1;
        this.needRestart = false;
        this.hasDownload = false;
        mPackageName = packageName;
    }


    /**
     * 是否已初始化
     */
    public boolean hasInited() {
        return this.mInited;
    }

    /**
     * 初始化完成
     */
    public void markInited() {
        // Nothing here clears the flag except reset(), so after a reset the caller must initialize
        // the holder again.
        this.mInited = true;
    }

    /**
     * 复位属性（安装类型与包名保持不变）
     */
    public void reset() {
        this.startTime = -1L;
        this.cancelType = PluginCancelType.AUTO_CANCEL_PLUGIN;
        this.resumeType = PluginResumeType.AUTO_RESUME_PLUGIN;
        this.pauseType = PluginPauseType.AUTO_PAUSE_PLUGIN;
        this.downloadType = PluginDownloadType.PATCH_DOWNLOAD_PLUGIN;
        this.retryCount = 0;
        this.checkNetState = 1;
        this.needRestart = false;
        this.hasDownload = false;
        // The flag is cleared last, after every field is back at its default, so a reset holder
        // reads as uninitialized.
        this.mInited = false;
    }
}
