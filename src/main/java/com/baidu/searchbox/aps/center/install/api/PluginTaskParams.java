/*
 * Per-task options for a plugin download and install: install, download, pause, resume and cancel
 * types and a timeout, each starting from a default that callers overwrite field by field or copy
 * from another instance.
 */
package com.baidu.searchbox.aps.center.install.api;

import com.baidu.searchbox.aps.center.install.type.CancelType;
import com.baidu.searchbox.aps.center.install.type.DownloadType;
import com.baidu.searchbox.aps.center.install.type.InstallType;
import com.baidu.searchbox.aps.center.install.type.PauseType;
import com.baidu.searchbox.aps.center.install.type.ResumeType;
import com.baidu.titan.runtime.Interceptable;

public class PluginTaskParams {
    public static Interceptable $ic;

    public InstallType installType = InstallType.SILENT_INSTALL_PLUGIN;
    public DownloadType downloadType = DownloadType.PATCH_DOWNLOAD_PLUGIN;

    public PauseType pauseType = PauseType.AUTO_PAUSE_PLUGIN;
    public ResumeType resumeType = ResumeType.AUTO_RESUME_PLUGIN;
    public CancelType cancelType = CancelType.AUTO_CANCEL_PLUGIN;

    public long timeout = -1;

    public PluginTaskParams() {
    }

    /**
     * Copies every field from other, sharing its enum constants; a null other throws
     * NullPointerException on the first read.
     */
    public PluginTaskParams(PluginTaskParams other) {
        this.installType = other.installType;
        this.downloadType = other.downloadType;

        this.pauseType = other.pauseType;
        this.resumeType = other.resumeType;
        this.cancelType = other.cancelType;

        this.timeout = other.timeout;
    }
}
