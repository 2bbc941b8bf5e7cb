/*
 * Runnable that refreshes the skin-center data and re-applies the theme whose id equals themeId.
 * It calls requestUpdate on the data manager, finds the matching item with
 * ThemeUpgradeManager.findItemIndex, converts it with SkinDataParser.toThemeItem and hands the
 * result to ThemeDataManager.applyTheme. Each failed step ends run early and is only logged when
 * DEBUG is set, so callers get no result back.
 */
package com.baidu.searchbox.theme.upgrade;

import android.util.Log;

import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.skin.utils.SkinDataItem;
import com.baidu.searchbox.theme.skin.utils.SkinCenterDataManager;
import com.baidu.searchbox.theme.skin.utils.SkinDataParser;

import java.util.List;

/**
 * Custom Skin upgrade task: Reload skin data to apply.
 */
public final class CustomSkinUpgradeTask implements Runnable {
    public final SkinCenterDataManager dataLoader;
    /**
     * Bare theme id, taken from the stored current-theme data after the "skinCenter" prefix and
     * one separator character.
     */
    public final String themeId;

    public CustomSkinUpgradeTask(SkinCenterDataManager dataLoader, String themeId) {
        this.dataLoader = dataLoader;
        this.themeId = themeId;
    }

    public void run() {
        // Any status other than STATUS_FAILED goes on, so the list read next may be a previously
        // loaded one.
        if (dataLoader.requestUpdate() != SkinCenterDataManager.STATUS_FAILED) {
            List<SkinDataItem> list = dataLoader.getDataList();
            if (list == null || list.size() == 0) {
                if (ThemeUpgradeManager.DEBUG) {
                    Log.d("ThemeUpgradeManager", "ThemeUpgradeManager doCustomSkinUpgrade item data is null");
                }
            } else {
                if (ThemeUpgradeManager.DEBUG) {
                    Log.d("ThemeUpgradeManager", "ThemeUpgradeManager doCustomSkinUpgrade item data not null");
                }
                // Linear scan comparing each item's getId() with themeId by equals; the first
                // match wins and -1 means none, for example ids [a, b, b] with "b" give 1.
                int index = ThemeUpgradeManager.findItemIndex(list, themeId);
                if (index == -1) {
                    if (ThemeUpgradeManager.DEBUG) {
                        Log.d("ThemeUpgradeManager", "ThemeUpgradeManager doCustomSkinUpgrade no matched theme.");
                    }
                } else {
                    if (ThemeUpgradeManager.DEBUG) {
                        Log.d("ThemeUpgradeManager", "ThemeUpgradeManager doCustomSkinUpgrade has matched id: " + index);
                    }
                    SkinDataItem item = list.get(index);
                    // A null result means the item could not be turned into an entity and nothing
                    // is applied.
                    ThemeDataEntity theme = SkinDataParser.toThemeItem(item);
                    if (theme == null) {
                        if (ThemeUpgradeManager.DEBUG) {
                            Log.d("ThemeUpgradeManager", "ThemeUpgradeManager doCustomSkinUpgrade invalid entity.");
                        }
                    } else if (ThemeDataManager.getInstance().applyTheme(theme)) {
                        if (ThemeUpgradeManager.DEBUG) {
                            Log.d("ThemeUpgradeManager", "ThemeUpgradeManager doCustomSkinUpgrade applyTheme success set id: " + theme.getVersion());
                        }
                    } else {
                        if (ThemeUpgradeManager.DEBUG) {
                            Log.d("ThemeUpgradeManager", "ThemeUpgradeManagerdoCustomSkinUpgrade applyTheme failed");
                        }
                    }
                }
            }
        } else {
            if (ThemeUpgradeManager.DEBUG) {
                Log.d("ThemeUpgradeManager", "ThemeUpgradeManagerdoCustomSkinUpgrade skin data sync failed");
            }
        }
    }
}
