package com.baidu.searchbox.image;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * The save-traffic mode that the user picked: 0 off, 1 no images on the mobile network ("wap"),
 * 2 no images at all ("on"). A change is told to the image views by an ImageEvent.
 */
public final class SaveTrafficModeManager {
    public static final int MODE_OFF = 0;
    public static final int MODE_WAP = 1;
    public static final int MODE_ON = 2;
    private static final String KEY_MODE = "save_traffic_mode";
    private static final SaveTrafficModeManager INSTANCE = new SaveTrafficModeManager();

    private SaveTrafficModeManager() {
    }

    public static SaveTrafficModeManager getInstance() {
        return INSTANCE;
    }

    public int getMode() {
        return PreferenceUtils2.getInt(KEY_MODE, MODE_OFF);
    }

    public void setMode(int mode) {
        PreferenceUtils2.setInt(KEY_MODE, mode);
        RxBus.post(new ImageEvent());
    }
}
