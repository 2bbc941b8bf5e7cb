/*
 * Migrates stored skin settings once, when the saved skin version is below SKIN_VERSION, and then
 * saves the current version.
 */
package com.baidu.searchbox.skin;

import com.baidu.searchbox.common.config.GlobalConfig;

import android.util.Log;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.skin.prefs.SkinPrefs;

/**
 * Control and persist current skin's version
 */

public final class SkinVersionControl {
    public static final boolean DEBUG = GlobalConfig.GLOBAL_DEBUG;
    /**
     * Raising this value makes the next start run the migration steps from the saved version up to
     * it.
     */
    public static final int SKIN_VERSION = 6;

    public static void checkSkinUpgrade() {
        final int oldVersion = SkinPrefs.getCurrentSkinVersion();
        final int newVersion = SKIN_VERSION;

        if (DEBUG) {
            Log.d("SkinVersionControl", "checkSkinUpgrade oldVersion: " + oldVersion + " newVersion: " + newVersion);
        }
        if (oldVersion < newVersion) {
            upgradeSkin(oldVersion, newVersion);
        }

        // This also writes when the saved version is higher, so that case stores SKIN_VERSION
        // without migrating.
        if (oldVersion != SKIN_VERSION) {
            SkinPrefs.setCurrentSkinVersion(SKIN_VERSION);
        }
    }


    /**
     * Migrates the stored skin settings step by step from the old version to the new one.
     */
    private static void upgradeSkin(int currentVersion, int newVersion) {
        // Resetting the recorded file size forces the skin apk to be copied again on the next
        // load.
        SkinPrefs.setCurrentSkinFileSize(0);

        // Each step from the old version up to the new one runs in turn, and only step 0 does
        // work. Example: old 0 runs steps 0 to 5; old 3 runs steps 3 to 5 and only resets the
        // size.
        for (int i = currentVersion; i < newVersion; i++) {
            switch (i) {
                case 0:
                    if (isNightModeSaved()) {
                        SkinPrefs.setNightMode(true);
                        SkinPrefs.setCurrentSkin("com.baidu.searchbox.skin.night");
                    }
                    break;
            }
        }
    }

    /**
     * Reads the old night-mode flag from the "plugins" preferences, with false when it is absent.
     */
    private static boolean isNightModeSaved() {
        return AppRuntime.getAppContext().getSharedPreferences("plugins", 0)
                .getBoolean("prefs_night_mode_setting", false);

    }
}
