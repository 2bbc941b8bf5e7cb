package com.baidu.dynamic.download.state.install;

import com.baidu.dynamic.download.state.type.PluginInstallType;

/**
 * Keeps a plugin that the user asked to install in front: its latest install runs as a front
 * install, with the front install's immediate retries.
 */
public final class FrontInstallManager {
    public static final FrontInstallManager INSTANCE = new FrontInstallManager();

    public static FrontInstallManager getInstance() {
        return INSTANCE;
    }

    public void changeFrontToLatest(String packageName) {
        InstallStateManager manager = InstallStateManager.instance;
        PluginStateHolder state = manager == null ? null : manager.getPluginState(packageName);
        if (state != null) {
            state.installType = PluginInstallType.FRONT_INSTALL_PLUGIN;
        }
    }
}
