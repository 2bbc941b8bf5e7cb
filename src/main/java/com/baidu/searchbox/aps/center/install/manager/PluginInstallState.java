/*
 * Holds the mutable progress record for one plugin, which the handlers and tasks in this package
 * share. It keeps the status code, version, attempt count, notified and finished flags, and the
 * cancel, resume, pause, patch download and install modes. Other classes write the public fields
 * directly; PluginControlHandler, for instance, changes status under the dispatcher task's lock.
 */
package com.baidu.searchbox.aps.center.install.manager;

import com.baidu.searchbox.aps.center.install.type.CancelType;
import com.baidu.searchbox.aps.center.install.type.DownloadType;
import com.baidu.searchbox.aps.center.install.type.InstallType;
import com.baidu.searchbox.aps.center.install.type.PauseType;
import com.baidu.searchbox.aps.center.install.type.ResumeType;

public class PluginInstallState {
    public String pluginName = null;
    public boolean finished = false;
    public long version = -1;
    public CancelType cancelAction = CancelType.AUTO_CANCEL_PLUGIN;
    public ResumeType resumeAction = ResumeType.AUTO_RESUME_PLUGIN;
    public PauseType pauseAction = PauseType.AUTO_PAUSE_PLUGIN;
    public DownloadType patchDownloadAction = DownloadType.PATCH_DOWNLOAD_PLUGIN;
    public InstallType installAction = InstallType.SILENT_INSTALL_PLUGIN;
    public int attempts = 0;
    public int status = 1;
    public boolean autoInstall = false;
    public boolean notified = false;

    public PluginInstallState(String pluginName) {
        this.pluginName = pluginName;
    }

    public boolean isFinished() {
        return finished;
    }

    public void markFinished() {
        finished = true;
    }

    /**
     * Restores the defaults for a fresh run. pluginName and installAction are left unchanged, so a
     * chosen install mode survives a reset.
     */
    public void reset() {
        version = -1;
        cancelAction = CancelType.AUTO_CANCEL_PLUGIN;
        resumeAction = ResumeType.AUTO_RESUME_PLUGIN;
        pauseAction = PauseType.AUTO_PAUSE_PLUGIN;
        patchDownloadAction = DownloadType.PATCH_DOWNLOAD_PLUGIN;
        attempts = 0;
        status = 1;
        autoInstall = false;
        notified = false;
        finished = false;
    }
}
