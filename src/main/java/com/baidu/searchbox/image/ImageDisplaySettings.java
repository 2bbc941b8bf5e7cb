package com.baidu.searchbox.image;

import com.baidu.searchbox.common.util.NetworkUtils;

/**
 * Whether images are shown now, from the save-traffic mode and the network.
 */
public final class ImageDisplaySettings {
    private static final ImageDisplaySettings INSTANCE = new ImageDisplaySettings();

    private ImageDisplaySettings() {
    }

    public static ImageDisplaySettings getInstance() {
        return INSTANCE;
    }

    /** Blocked in mode "on", and in mode "wap" while the mobile network is in use. */
    public boolean isImageBlocked() {
        int mode = SaveTrafficModeManager.getInstance().getMode();
        if (mode == SaveTrafficModeManager.MODE_ON) {
            return true;
        }
        return mode == SaveTrafficModeManager.MODE_WAP && NetworkUtils.isMobileNetworkConnected(null);
    }
}
