/*
 * Stores the current skin name, skin file size, skin version and the night mode flag through
 * static getters and setters. All of them go to one private PreferenceStore subclass, so every
 * caller reads and writes the same store. When nothing has been written yet, the getters fall back
 * to an empty string for the skin, 0 for the size and version, and false for night mode. Each
 * value sits under its own fixed key, so a setter only replaces that one value.
 */
package com.baidu.searchbox.skin.prefs;

import com.baidu.searchbox.common.preference.PreferenceStore;

/**
 * 皮肤参数
 */
public final class SkinPrefs {

    /**
     * 设置当前皮肤
     * @param value 皮肤信息
     */
    public static void setCurrentSkin(String value) {
        SharedPrefsStore.getInstance().putString("PREFS_CURRENT_SKIN", value);
    }

    /**
     * 获取当前皮肤
     * @return 返回当前皮肤
     */
    public static String getCurrentSkin() {
        return SharedPrefsStore.getInstance().getString("PREFS_CURRENT_SKIN", "");
    }

    /**
     * 设置当前皮肤文件大小
     * @param value 皮肤文件大小
     */
    public static void setCurrentSkinFileSize(int value) {
        SharedPrefsStore.getInstance().putInt("PREFS_CURRENT_SKIN_FILE_SIZE", value);
    }

    /**
     * 获取当前皮肤文件大小
     * @return 返回皮肤文件大小
     */
    public static int getCurrentSkinFileSize() {
        return SharedPrefsStore.getInstance().getInt("PREFS_CURRENT_SKIN_FILE_SIZE", 0);
    }

    /**
     * 设置当前皮肤版本
     * @param value 皮肤版本
     */
    public static void setCurrentSkinVersion(int value) {
        SharedPrefsStore.getInstance().putInt("PREFS_CURRENT_SKIN_VERSION", value);
    }

    /**
     * 获取当前皮肤版本
     * @return 返回皮肤版本
     */
    public static int getCurrentSkinVersion() {
        return SharedPrefsStore.getInstance().getInt("PREFS_CURRENT_SKIN_VERSION", 0);
    }

    /**
     * 设置夜间模式
     * @param isNightMode 夜间模式状态
     */
    public static void setNightMode(boolean isNightMode) {
        SharedPrefsStore.getInstance().putBoolean("PREFS_NIGHT_MODE", isNightMode);
    }

    /**
     * 是否夜间模式
     * @return 返回夜间模式状态
     */
    public static boolean isNightMode() {
        return SharedPrefsStore.getInstance().getBoolean("PREFS_NIGHT_MODE", false);
    }

    /**
     * 皮肤参数存储
     */
    private static class SharedPrefsStore extends PreferenceStore {
        private SharedPrefsStore() {
            // Every key in this class is kept under this one store name.
            super("searchbox_skin_prefs_name");
        }

        public static SharedPrefsStore getInstance() {
            return InstanceHolder.getInstance();
        }

        private static final class InstanceHolder {
            /**
             * The JVM sets up InstanceHolder only on first access. The one store is therefore
             * built on the first getInstance call, and class initialisation makes sure it is built
             * only once across threads.
             */
            public static final SharedPrefsStore instance = new SharedPrefsStore();

            public static SharedPrefsStore getInstance() {
                return instance;
            }
        }
    }
}
