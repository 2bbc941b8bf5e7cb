/*
 * Starts a silent install once the APS file list has been updated, then stops listening.
 */
package com.baidu.searchbox.plugins.aps.download.callback;

import com.baidu.dynamic.download.init.APSFileSilentInstallManager;
import com.baidu.dynamic.download.init.ApsFileListManager;

public class SilentInstallOnUpdateListener implements
        ApsFileListManager.UpdateListener {

    public final DynaDLNetInit owner;
    public final ApsFileListManager initManager;

    public SilentInstallOnUpdateListener(DynaDLNetInit owner, ApsFileListManager initManager) {
        this.owner = owner;
        this.initManager = initManager;
    }

    /*
     * 列表更新以后，触发安装
     */
    @Override
    public void onUpdated() {
        // Removing itself first makes the listener one-shot, so later list updates do not start
        // another silent install.
        initManager.removeListener(this);
        APSFileSilentInstallManager installManager = APSFileSilentInstallManager.getInstance(owner.context);
        installManager.doSilentInstall();
    }
}
