/*
 * Picks the theme entity to apply next from keys stored in preferences under the sources
 * "autoSkin", "operate" and "skinCenter", falling back to the strong skin key. loadNextTheme sets
 * the order in which sources are tried; each loader reads its keys, loads entities through
 * loadNewTheme, filters them by period and state, and takes the highest version with
 * pickLatestTheme. Loading is not read-only: loadNewTheme can apply a theme mode or remove an
 * expired key, and the auto-skin path deletes the entries it does not choose.
 */
package com.baidu.searchbox.theme.strategy;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.theme.ThemeDataEntity;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.ThemeStrategy;
import com.baidu.searchbox.theme.strategy2.ThemeStrategyUtils;

import java.util.ArrayList;

public final class ThemeStrategyImpl implements ThemeStrategy {
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * A stored high-priority type limits the first attempt to that one source, and an unknown
     * non-empty value tries nothing there. Without one, active operate themes are tried before the
     * skin-center theme. A null from any source drops to the inactive-operate fallback and then to
     * the default theme, so the result is still null when the strong skin key is empty or its
     * entity fails checkValid.
     */
    @Override
    public ThemeDataEntity loadNextTheme(String type,ThemeDataEntity currentTheme) {
        ThemeDataEntity nextTheme = null;
        String highPriorityType = ThemeStrategyUtils.getHighPriorityThemeType();
        if (!TextUtils.isEmpty(highPriorityType)) {
            if (TextUtils.equals(highPriorityType, "autoSkin")) {
                // Auto themes are considered only when isThemeDisabled returns true; otherwise
                // nextTheme stays null and control goes to the fallback below.
                if(ThemeStrategyUtils.isThemeDisabled()){
                    nextTheme = loadAutoTheme(type, currentTheme);
                }
            } else if (TextUtils.equals(highPriorityType, "operate")) {
                nextTheme = loadOperateTheme(type, currentTheme);
            } else if (TextUtils.equals(highPriorityType, "skinCenter")) {
                nextTheme = loadSkinCenterTheme(type);
            }
        } else {
            nextTheme = loadOperateTheme(type,currentTheme);
            if (nextTheme == null) {
                nextTheme = loadSkinCenterTheme(type);
            }
        }
        if (nextTheme == null) {
            nextTheme = loadOperateThemeFallback(type,currentTheme);
        }

        if (DEBUG) {
            Log.v("ThemeStrategyImpl", "ThemeStrategyImpl loadNextTheme,themeKey:" + (nextTheme == null ? "null" : nextTheme.getThemeKey()));
        }
        return (nextTheme == null ? loadDefaultTheme() : nextTheme);
    }

    /**
     * Only the first stored skin-center key is used. The entity is returned only if its key is
     * non-empty, differs from type, and loadNewTheme accepts the same key, and on success the key
     * is stored again under "skinCenter".
     */
    private ThemeDataEntity loadSkinCenterTheme(String type) {
        String[] themeKeys = ThemeStrategyUtils.getThemeKeysFromPreference("skinCenter");
        if (themeKeys != null && themeKeys.length > 0) {
            String key = themeKeys[0];
            if(TextUtils.isEmpty(key)) {
                return null;
            }
            ThemeDataEntity entity = ThemeDataEntity.load(key);
            if (entity != null && !TextUtils.isEmpty(entity.getThemeKey()) && !TextUtils.equals(entity.getThemeKey(),type)) {
                // This result only decides success; the entity loaded just above is the one
                // returned.
                ThemeDataEntity theme = loadNewTheme(key);
                if(theme != null) {
                    ThemeStrategyUtils.setThemeKeyToPreference("skinCenter", entity.getThemeKey());
                    return entity;
                }
            }
        }
        return null;
    }

    /**
     * Collects each stored operate theme that is in its valid period and active, then returns the
     * newest unless its key equals type.
     */
    private ThemeDataEntity loadOperateTheme(String type,ThemeDataEntity currentTheme) {
        String[] themeKeys = ThemeStrategyUtils.getThemeKeysFromPreference("operate");
        if (themeKeys != null && themeKeys.length > 0) {
            ArrayList<ThemeDataEntity> entities = new ArrayList<ThemeDataEntity>();
            for (int i = 0; i < themeKeys.length; i++) {
                String key = themeKeys[i];
                if (!TextUtils.isEmpty(key)) {
                    ThemeDataEntity entity = loadNewTheme(key);
                    if(entity != null && entity.isInValidPeriod() && entity.isActive()){
                        entities.add(entity);
                    }
                }
            }
            if (entities != null && entities.size() > 0) {
                ThemeDataEntity nextTheme = pickLatestTheme(entities);
                if (nextTheme != null && !TextUtils.equals(type,nextTheme.getThemeKey())) {
                    return nextTheme;
                }
            }
        }
        return null;
    }

    /**
     * Same collection as the operate path but filtered by isAutoSkin. When the newest entry is
     * usable, every other non-preset auto entry is removed from preferences and deleted; when its
     * key equals type, nothing is deleted and null is returned.
     */
    private ThemeDataEntity loadAutoTheme(String type,ThemeDataEntity currentTheme) {
        ThemeDataEntity nextTheme = null;
        String[] themeKeys = ThemeStrategyUtils.getThemeKeysFromPreference("autoSkin");
        if (themeKeys != null && themeKeys.length > 0) {
            ArrayList<ThemeDataEntity> entities = new ArrayList<ThemeDataEntity>();
            for (int i = 0; i < themeKeys.length; i++) {
                String key = themeKeys[i];
                if (!TextUtils.isEmpty(key)) {
                    ThemeDataEntity entity = loadNewTheme(key);
                    if(entity != null && entity.isInValidPeriod() && entity.isAutoSkin()) {
                        entities.add(entity);
                    }
                }
            }
            if (entities != null && entities.size() > 0) {
                nextTheme = pickLatestTheme(entities);
                if (nextTheme != null && !TextUtils.equals(type, nextTheme.getThemeKey())) {
                    disableOtherAutoThemes(entities,nextTheme);
                } else {
                    nextTheme = null;
                }
            }
        }
        if (DEBUG) {
            Log.v("ThemeStrategyImpl", "ThemeStrategyImpl getAutoTheme nextTheme:" + (nextTheme == null ? "null" : nextTheme.getThemeKey()));
        }
        return nextTheme;
    }

    /**
     * Considers in-period inactive operate themes. The newest is returned only when there is no
     * current theme, or the current one is neither active, skin-center nor auto-skin, and its key
     * differs from type.
     */
    private ThemeDataEntity loadOperateThemeFallback(String type,ThemeDataEntity currentTheme) {
        String[] themeKeys = ThemeStrategyUtils.getThemeKeysFromPreference("operate");
        if (themeKeys != null && themeKeys.length > 0) {
            ArrayList<ThemeDataEntity> entities = new ArrayList<ThemeDataEntity>();
            for (int i = 0; i < themeKeys.length; i++) {
                String key = themeKeys[i];
                if (!TextUtils.isEmpty(key)) {
                    ThemeDataEntity entity = loadNewTheme(key);
                    if(entity != null && entity.isInValidPeriod() && entity.isInactive()) {
                        entities.add(entity);
                    }
                }
            }
            if (entities != null && entities.size() > 0) {
                ThemeDataEntity nextTheme = pickLatestTheme(entities);
                if (nextTheme != null) {
                    if (currentTheme == null || currentTheme != null && !currentTheme.isActive() && !currentTheme.isSkinCenter() && !currentTheme.isAutoSkin()) {
                        if (!TextUtils.equals(type, nextTheme.getThemeKey())) {
                            return nextTheme;
                        }
                    }
                }
                // Reached whenever candidates existed but none was returned, so the current
                // theme's mode is applied again; currentTheme is null here when there is no
                // current theme and the newest key equals type.
                ThemeDataManager.getInstance().applyThemeMode(currentTheme);
            }
        }
        return null;
    }

    /**
     * Returns the entity for a non-empty id only when it loads, is not expired and passes
     * checkValid(true). An expired entity has its key removed from the preference of its own
     * source; an invalid one keeps its key and yields null.
     */
    private ThemeDataEntity loadNewTheme(String themeId) {
        if (!TextUtils.isEmpty(themeId)) {
            ThemeDataEntity theme = ThemeDataEntity.load(themeId);
            if (theme != null) {
                if (!theme.isExpired()) {
                    if (theme.checkValid(true)) {
                        // The mode is applied for a theme with neither active nor inactive state,
                        // or for any in-period theme; the theme is returned either way.
                        if (!theme.isActive() && !theme.isInactive()) {
                            ThemeDataManager.getInstance().applyThemeMode(theme);
                        } else if (theme.isInValidPeriod()) {
                            ThemeDataManager.getInstance().applyThemeMode(theme);
                        }
                        return theme;
                    } else {
                        if (DEBUG) {
                            Log.v("ThemeStrategyImpl", "ThemeStrategyImpl getNewTheme but the theme isn't valid.");
                        }
                    }
                } else {
                    ThemeStrategyUtils.removeThemeKeyFromPreference(theme.getSource(), theme.getThemeKey());
                }
            }
        }
        return null;
    }

    /**
     * Keeps the first item with the highest version number, since a later item replaces it only
     * when strictly greater; for versions 3, 5, 5, 2 the entry at index 1 wins. Returns null for
     * an empty list.
     */
    private static ThemeDataEntity pickLatestTheme(ArrayList<ThemeDataEntity> entities) {
        ThemeDataEntity entity = null;
        if (entities != null && entities.size() > 0) {
            for (ThemeDataEntity item : entities) {
                if (entity != null && item.getVersionNumber() <= entity.getVersionNumber()) {
                    continue;
                }
                entity = item;
            }
        }
        return entity;
    }

    private void disableOtherAutoThemes(ArrayList<ThemeDataEntity> entities, ThemeDataEntity currentTheme) {
        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                ThemeDataEntity other = entities.get(i);
                // Compared by reference, so only the chosen object itself is spared; preset themes
                // are kept as well.
                if (other != currentTheme) {
                    if(!other.isPreset()){
                        ThemeStrategyUtils.removeThemeKeyFromPreference("autoSkin", other.getThemeKey());
                        other.delete();
                    }
                }
            }
        }
    }

    /**
     * Unlike loadNewTheme, the default theme is not checked for expiry and has no mode applied.
     */
    private ThemeDataEntity loadDefaultTheme() {
        String defaultTheme = ThemeStrategyUtils.getStrongSkinKey();
        if (!TextUtils.isEmpty(defaultTheme)) {
            ThemeDataEntity themeDataEntity = ThemeDataEntity.load(defaultTheme);
            if (themeDataEntity != null) {
                if (themeDataEntity.checkValid(true)) {
                    return themeDataEntity;
                }
            }
        }
        return null;
    }
}
