/*
 * Decides whether an action, given as a code from 1 to 5, may go ahead for one named plugin.
 * isAllowed sends each code to a private check. Install and resume always pass. Upgrade, patch and
 * download pass only when the plugin's group, fetched from PluginGroupManager with the application
 * context, holds a download plugin.
 */
package com.baidu.searchbox.aps.center.install.manager;

import android.content.Context;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager;

public final class PluginActionChecker {
    public Context appContext;
    public String pluginName;

    public PluginActionChecker(Context appContext, String pluginName) {
        this.appContext = appContext.getApplicationContext();
        this.pluginName = pluginName;
    }

    private boolean checkUpgrade() {
        return hasDownloadPlugin();
    }

    private boolean checkDownload() {
        return hasDownloadPlugin();
    }

    private boolean checkInstall() {
        return true;
    }

    private boolean checkPatch() {
        return hasDownloadPlugin();
    }

    private boolean checkResume() {
        return true;
    }

    /**
     * A code outside 1 to 5 leaves flag false, so unknown actions are refused. For example,
     * isAllowed(4) returns true only when hasDownloadPlugin does.
     */
    public boolean isAllowed(int function) {
        boolean flag = false;
        switch (function) {
        case 1:
            flag = checkInstall();
            break;
        case 2:
            flag = checkUpgrade();
            break;
        case 3:
            flag = checkPatch();
            break;
        case 4:
            flag = checkDownload();
            break;
        case 5:
            flag = checkResume();
            break;
        }
        return flag;
    }

    private boolean hasDownloadPlugin() {
        return PluginGroupManager.getPluginGroup(appContext, pluginName).downloadPlugin != null;
    }
}
