/*
 * Gives the preset feature its own preference file through a lazily created singleton subclass of
 * PreferenceStore. IoUtils reads and writes its stored query list through getPreferences.
 */
package com.baidu.searchbox.search.preset;

import com.baidu.searchbox.common.preference.PreferenceStore;

/**
 * Preset相关数据的存储
 */
public final class PresetPreferences {

    /**
     * 返回Preset的Preference
     */
    public static PreferenceStore getPreferences() {
        return PresetPreferences.PresetPreferencesStore.getInstance();
    }

    private static class PresetPreferencesStore extends PreferenceStore {

        /**
         * Built on first getInstance call; the JVM initializes the class once, so one store serves
         * all callers.
         */
        private static final class InstanceHolder {
            public static final PresetPreferencesStore INSTANCE = new PresetPreferencesStore();

            public static PresetPreferencesStore getHolderInstance() {
                return INSTANCE;
            }
        }

        private static final String PRESET_PREFERENCES_FILE = "com.baidu.searchbox.search.preset.pref";

        private PresetPreferencesStore() {
            // The file name passed to PreferenceStore selects where the data lives.
            super(PRESET_PREFERENCES_FILE);
        }

        public static PresetPreferencesStore getInstance() {
            return InstanceHolder.getHolderInstance();
        }

    }
}
