package com.baidu.searchbox.theme.upgrade;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.theme.skin.utils.SkinCenterDataManager;
import com.baidu.searchbox.theme.strategy2.ThemeFileUtils;

import java.util.List;

/**
 * Theme upgrade logic for skin1.0 to skin2.0
 */
public final class ThemeUpgradeManager {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Find the index in the list of the item with the given id.
     *
     * @param list    the data list to look up
     * @param itemKey the key of the item to look for
     * @return the index if found, -1 if not found
     */
    public static int findItemIndex(List<SkinDataItem> list, String itemKey) {
        // list and every item id must be non-null; a null itemKey yields -1.
        return indexOfItemId(list, itemKey);
    }

    /**
     * Clear the old current theme data.
     */
    public static void clearOldCurrentThemeData2() {
        if (DEBUG) {
            Log.d("ThemeUpgradeManager", "ThemeUpgradeManager clearOldCurrentThemeData()");
        }
        // After this, currentThemeStartsWith is false for every tag.
        ThemeFileUtils.setCurrentThemeData("");
    }

    /**
     * Gets the temporary theme id, or the current theme id if it is empty.
     *
     * @return the theme id
     */
    public static String getCurrentThemeId() {
        String currTheme = ThemeFileUtils.getTempThemeId();
        return TextUtils.isEmpty(currTheme) ? ThemeFileUtils.getCurrentThemeId(): currTheme;
    }

    /**
     * Skinner upgrade from skin1.0 to skin2.0.
     */
    public static void performUpgrade() {
        // Classification reads the current theme data, so it must run before
        // clearOldCurrentThemeData2. The version write comes last and marks the upgrade done, so
        // it runs once.
        if (needsUpgrade()) {
            // Checked in this order; the first matching prefix wins.
            if (isAutoSkinTheme()) {
                resetSkinFlag();
            } else if (isOperateTheme()) {
                upgradeOperateTheme();
            } else if (isSkinCenterTheme()) {
                upgradeSkinCenterTheme();
            }
            clearOldCurrentThemeData2();
            resetThemeVersion();
        }
    }

    /**
     * Check if the current theme is AutoSkin
     *
     * @return true if it is
     */
    public static boolean isAutoSkinTheme() {
        return currentThemeStartsWith("autoSkin");
    }

    /**
     * Check if the current theme is Operate
     *
     * @return true if it is
     */
    public static boolean isOperateTheme() {
        return currentThemeStartsWith("operate");
    }

    /**
     * Check if the current theme is SkinCenter
     *
     * @return true if it is
     */
    public static boolean isSkinCenterTheme() {
        return currentThemeStartsWith("skinCenter");
    }

    private static boolean currentThemeStartsWith(String tag) {
        String currentTheme = ThemeFileUtils.getCurrentThemeData();
        if (TextUtils.isEmpty(currentTheme))
            return false;

        return currentTheme.startsWith(tag);
    }

    /**
     * A theme version below 0 means the skinner has not been upgraded yet.
     */
    public static boolean needsUpgrade() {
        // A missing value reads as -1; resetThemeVersion writes 0, which stops further upgrades.
        return DefaultPrefs.getInstance().getInt("theme_cur_version", -1) < 0;
    }

    private static void resetSkinFlag() {
        // Auto skin is not carried over; only its enabled flag is switched off.
        com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils.setAutoSkinEnabled(false);
    }

    private static void upgradeOperateTheme() {
        // Do nothing for operate theme
    }

    private static void upgradeSkinCenterTheme() {
        String currentTheme = ThemeFileUtils.getCurrentThemeData();
        if (!TextUtils.isEmpty(currentTheme)
                && currentTheme.startsWith("skinCenter")) {
            // This may be a custom theme
            String themeId = currentTheme.substring("skinCenter".length() + 1);
            doCustomSkinUpgrade(themeId);
        }
    }

    private static void doCustomSkinUpgrade(String themeId) {
        if (DEBUG) {
            Log.d("ThemeUpgradeManager", "doCustomSkinUpgrade themeId: " + themeId);
        }
        SkinCenterDataManager skinDataManager = SkinCenterDataManager.getInstance(AppContextHolder.getAppContext());
        // Runs on a background task. performUpgrade clears the old data and resets the version
        // before this finishes, so themeId is passed in up front.
        TaskExecutor.execute(new CustomSkinUpgradeTask(skinDataManager, themeId), "CustomSkinUpgrade");
    }

    private static int indexOfItemId(List<SkinDataItem> list, String itemId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId().equals(itemId)) {
                return i;
            }
        }
        return -1;
    }

    /*
     * Set the theme version to 0 indicating that skinner
     * has been upgraded.
     */
    public static void resetThemeVersion() {
        DefaultPrefs.getInstance().putInt("theme_cur_version", 0);
    }
}
