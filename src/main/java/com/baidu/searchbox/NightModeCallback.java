package com.baidu.searchbox;

import com.baidu.searchbox.aps.base.PluginManager;
import com.baidu.searchbox.skin.NightModeHelper;

/**
 * Tells the plugin framework whether the app shows night mode, so plugins follow it; registered by
 * AppInitializer at start.
 */
public class NightModeCallback implements PluginManager.NightModeCallback {
    public final AppInitializer initializer;

    public NightModeCallback(AppInitializer initializer) {
        this.initializer = initializer;
    }

    @Override
    public boolean isInNightMode() {
        return NightModeHelper.isNightMode();
    }
}
