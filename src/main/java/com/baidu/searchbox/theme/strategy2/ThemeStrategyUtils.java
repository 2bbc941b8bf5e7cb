/*
 * Keeps theme selection state in DefaultPrefs as strings whose entries are joined by "@_@". There
 * is one key list per source (operate, autoSkin, skinCenter), plus a priority list of source types
 * whose first entry is the one currently shown. Reads split the string, so a trailing delimiter
 * adds no empty entry, and writes rebuild the whole string. Removing a source's last key also
 * drops that source from the priority list when it is at the front. setAutoSkinEnabled ties the
 * preset key, the priority list and a stored switch together, while other helpers hold
 * strong-skin, holiday and bubble flags, start cache cleanup and send UBC events.
 */
package com.baidu.searchbox.theme.strategy2;

import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.prefs.DefaultPrefs;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.ubc.UBC;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThemeStrategyUtils {

    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * 首页皮肤泡泡是否显示的存储 key
     */
    public static String homeBubbleKey = "HOME_SKIN_BUBBLE_KEY";

    public static void removeHighPriorityThemeType(String currentThemeType) {
        if (!TextUtils.isEmpty(currentThemeType)) {
            StringBuilder sb = new StringBuilder();
            String highPriorityThemeTypeStr = getHighPriorityThemeType();//获取高优先级的字符串
            if (!TextUtils.isEmpty(highPriorityThemeTypeStr)) {
                String[] highPriorityThemeTypes = highPriorityThemeTypeStr.split("@_@");
                if (highPriorityThemeTypes != null && highPriorityThemeTypes.length > 0) {
                    for (int i = 0; i < highPriorityThemeTypes.length; i++) {
                        if (!TextUtils.equals(currentThemeType, highPriorityThemeTypes[i])) {//把不是当前主题的剩下来
                            sb.append(highPriorityThemeTypes[i]).append("@_@");
                        }
                    }
                }
                DefaultPrefs.getPrefs().putString("theme_HIGH_PRIORITY_THEME_TYPE_", sb.toString());
            }
        } else {
            DefaultPrefs.getPrefs().putString("theme_HIGH_PRIORITY_THEME_TYPE_", "");
        }
    }

    /**
     * 将高优先级主题放到集合的首位，底层存储结构形如a@_@b@_@c,则居首位的是当前显示
     */
    public static void promoteHighPriorityThemeType(String themeType) {
        // 本逻辑默认新设置的主题优先级最高
        StringBuilder sb = new StringBuilder();
        String highPriorityThemeTypeStr = getHighPriorityThemeType();
        if (!TextUtils.isEmpty(highPriorityThemeTypeStr)) {
            // Puts themeType first and keeps the other entries in their old order, skipping copies
            // of themeType. Example: "autoSkin@_@operate@_@" promoted with "operate" gives
            // "operate@_@autoSkin@_@".
            sb.append(themeType).append("@_@");
            String[] highPriorityThemeTypes = highPriorityThemeTypeStr.split("@_@");
            if (highPriorityThemeTypes != null && highPriorityThemeTypes.length > 0) {
                for (int i = 0; i < highPriorityThemeTypes.length; i++) {
                    if (!TextUtils.equals(themeType, highPriorityThemeTypes[i])) {
                        sb.append(highPriorityThemeTypes[i]).append("@_@");
                    }
                }
            }
        } else {
            // 没有早先的设置，则新的主题优先级最高
            sb.append(themeType);
        }
        // With no earlier list, the value is stored without a trailing delimiter; split reads both
        // forms the same way.
        DefaultPrefs.getPrefs().putString("theme_HIGH_PRIORITY_THEME_TYPE_", sb.toString());
    }

    /**
     * 获取优先级最高（居首位）的主题类型，没有时返回空串
     */
    public static String getHighPriorityThemeType() {
        String highPrioThemeType = "";
        String highPriorityThemeTypeStr = DefaultPrefs.getPrefs().getString("theme_HIGH_PRIORITY_THEME_TYPE_", "");
        if (!TextUtils.isEmpty(highPriorityThemeTypeStr)) {
            // Only the first entry is used. A stored string that starts with "@_@" splits into a
            // leading empty entry, so this then returns the empty string.
            String[] themeKeys = highPriorityThemeTypeStr.split("@_@");
            if (themeKeys != null && themeKeys.length > 0) {
                highPrioThemeType = themeKeys[0];
            }
        }
        return highPrioThemeType;
    }

    /**
     * Looks only in the autoSkin key list; an empty key is reported as absent.
     */
    private static boolean hasThemeKey(String currentThemeKey) {
        boolean hasKey = false;
        if (!TextUtils.isEmpty(currentThemeKey)) {
            String[] themeKeys = getThemeKeysFromPreference("autoSkin");
            if (themeKeys != null && themeKeys.length > 0) {
                for (int i = 0; i < themeKeys.length; i++) {
                    if (TextUtils.equals(currentThemeKey, themeKeys[i])) {
                        hasKey = true;
                        break;
                    }
                }
            }
        }
        return hasKey;
    }

    /**
     * Any source other than the three names, including null, maps to null, and
     * getThemeKeysFromPreference then returns null.
     */
    private static String getStoreKey(String source) {
        String storeKey = null;
        if (TextUtils.equals(source, "operate")) {
            storeKey = "theme_OPERATE_THEME_KEY_";
        } else if (TextUtils.equals(source, "autoSkin")) {
            storeKey = "theme_AUTO_THEME_KEY_";
        } else if (TextUtils.equals(source, "skinCenter")) {
            storeKey = "theme_SKIN_THEME_KEY_";
        }
        if (DEBUG) {
            Log.v("ThemeStrategyUtils", "ThemeStrategyUtils getStoreKey source:" + source + ", storeKey:" + storeKey);
        }
        return storeKey;
    }

    /**
     * Returns null, not an empty array, when the source is unknown or its list is empty.
     */
    public static String[] getThemeKeysFromPreference(String source) {
        String storeKey = getStoreKey(source);
        if (!TextUtils.isEmpty(storeKey)) {
            String themeKeyStr = DefaultPrefs.getPrefs().getString(storeKey, "");
            if (!TextUtils.isEmpty(themeKeyStr)) {
                String[] themeKeys = themeKeyStr.split("@_@");
                if (DEBUG) {
                    Log.v("ThemeStrategyUtils", "ThemeStrategyUtils getThemeKeyFromPreference source:" + source + " themeKeys:" + themeKeyStr);
                }
                return themeKeys;
            }
        }
        return null;
    }

    /**
     * Moves themeKey to the front of the source's list and removes earlier copies. Example:
     * "a@_@b@_@" with "b" becomes "b@_@a@_@", and an empty list becomes "b@_@".
     */
    public static void setThemeKeyToPreference(String source, String themeKey) {
        String[] allReadyThemeKeys = getThemeKeysFromPreference(source);
        if (allReadyThemeKeys == null || allReadyThemeKeys.length == 0) {
            String inputTheme = themeKey + "@_@";
            DefaultPrefs.getPrefs().putString(getStoreKey(source), inputTheme);
        } else {
            String inputTheme = themeKey + "@_@";
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < allReadyThemeKeys.length; i++) {
                if (!TextUtils.equals(allReadyThemeKeys[i], themeKey)) {
                    sb.append(allReadyThemeKeys[i]).append("@_@");
                }
            }
            if (DEBUG) {
                Log.v("ThemeStrategyUtils", "ThemeStrategyUtils setThemeKeyToPreference source:" + source + " the set themeKey:" + themeKey + ", sp themeKeys:" + sb.toString());
            }
            DefaultPrefs.getPrefs().putString(getStoreKey(source), inputTheme + sb.toString());
        }
    }

    /**
     * Removes every copy of themeKey; empty arguments or an empty stored list leave storage
     * untouched.
     */
    public static void removeThemeKeyFromPreference(String source, String themeKey) {
        if (!TextUtils.isEmpty(source) && !TextUtils.isEmpty(themeKey)) {
            String[] allReadyThemeKeys = getThemeKeysFromPreference(source);
            if (allReadyThemeKeys != null && allReadyThemeKeys.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < allReadyThemeKeys.length; i++) {
                    if (!TextUtils.equals(allReadyThemeKeys[i], themeKey)) {
                        sb.append(allReadyThemeKeys[i]).append("@_@");
                    }
                }
                // When a source loses its last key while it heads the priority list, it is removed
                // from that list, so the next entry becomes the shown type. Example: removing "p"
                // from autoSkin list "p@_@" with priority "autoSkin@_@operate@_@" leaves priority
                // "operate@_@".
                if (TextUtils.isEmpty(sb.toString())) {
                    String currentThemeType = getHighPriorityThemeType();
                    if (TextUtils.equals(source, currentThemeType)) {
                        removeHighPriorityThemeType(currentThemeType);
                    }
                }
                if (DEBUG) {
                    Log.v("ThemeStrategyUtils", "ThemeStrategyUtils removeThemeKeyFromPreference source:" + source + " the remove themeKey:" + themeKey + ", sp themeKeys:" + sb.toString());
                }
                DefaultPrefs.getPrefs().putString(getStoreKey(source), sb.toString());
            }
        }
    }

    public static boolean isThemeDisabled() {
        return false;
    }

    /**
     * An empty source clears all three key lists and the priority list. A named source clears only
     * its own list. If that source heads the priority list, the whole priority list is cleared,
     * not just its entry as in removeThemeKeyFromPreference.
     */
    public static void removeAllThemeKeys(String source) {
        if (DEBUG) {
            Log.v("ThemeStrategyUtils", "ThemeStrategyUtils removeAllThemeKeyFromPreference source:" + source);
        }
        if (TextUtils.isEmpty(source)) {
            DefaultPrefs.getPrefs().putString("theme_OPERATE_THEME_KEY_", "");
            DefaultPrefs.getPrefs().putString("theme_AUTO_THEME_KEY_", "");
            DefaultPrefs.getPrefs().putString("theme_SKIN_THEME_KEY_", "");
            removeHighPriorityThemeType("");
        } else {
            DefaultPrefs.getPrefs().putString(getStoreKey(source), "");
            String currentThemeType = getHighPriorityThemeType();
            if (TextUtils.equals(source, currentThemeType)) {
                removeHighPriorityThemeType("");
            }
        }
    }

    /**
     * 存储首页皮肤强皮肤key
     */
    public static void setStrongSkinKey(String themeKey) {
        DefaultPrefs.getPrefs().putString("HOME_STRONG_SKIN_KEY", themeKey);
    }

    /**
     * 获取强皮肤key
     */
    public static String getStrongSkinKey() {
        // The empty string means no strong skin is set; setHolidayOptSkin tests for it.
        return DefaultPrefs.getPrefs().getString("HOME_STRONG_SKIN_KEY", "");
    }

    /**
     * 清除强皮肤key
     */
    public static void clearStrongSkinKey() {
        DefaultPrefs.getPrefs().putString("HOME_STRONG_SKIN_KEY", "");
    }

    /**
     * 存储首页皮肤优化状态，有强皮肤且不是经典样式时通知主题变化
     */
    public static void setHolidayOptSkin(final boolean optEnable) {
        DefaultPrefs.getPrefs().putBoolean("HOLIDAY_OPT_SKIN_KEY", optEnable);
        ThemeDataManager.getInstance().setSyncPending(optEnable);
        boolean hasStrongSkin = !TextUtils.isEmpty(getStrongSkinKey());
        // A theme change is announced only when a strong skin key is set and the classic look is
        // off; otherwise the flag changes without notification.
        if (hasStrongSkin && !ThemeDataManager.useClassicLook()) {
            ThemeDataManager.getInstance().notifyThemeChanged();
        }

    }

    /**
     * 获取首页皮肤优化状态 默认是true
     */
    public static boolean isHolidayOptSkinEnabled() {
        // Reads true until setHolidayOptSkin stores false.
        return DefaultPrefs.getPrefs().getBoolean("HOLIDAY_OPT_SKIN_KEY", true);

    }

    /**
     * 简单的自动皮肤设置方法,接上层逻辑状态
     * isOpen : 控制首页入口状态
     */
    public static void setAutoSkinEnabled(boolean isOpen) {
        if (isOpen) {
            // The preset key is registered only when its ".pb" file exists and is non-empty;
            // otherwise the fallback hook runs and no key is added.
            if (!hasThemeKey("autoSkin_preset0")) {
                final File preZipFile = ThemeFileUtils.getThemeFile("autoSkin_preset0", ".pb");
                boolean isPreZipOK = preZipFile.exists() && preZipFile.length() != 0;
                if (isPreZipOK) {
                    setThemeKeyToPreference("autoSkin", "autoSkin_preset0");
                } else {
                    PresetFallback.onPresetMissing();
                }
            }
            // autoSkin is promoted to the top of the priority list even when the preset key was
            // not registered.
            promoteHighPriorityThemeType("autoSkin");
        } else {
            // If the preset was the last autoSkin key and autoSkin heads the priority list,
            // removeThemeKeyFromPreference also drops autoSkin from that list.
            if (hasThemeKey("autoSkin_preset0")) {
                removeThemeKeyFromPreference("autoSkin", "autoSkin_preset0");
            }
        }
        // The switch state goes to ThemePreferences, which is a separate store from the
        // DefaultPrefs key lists.
        ThemePreferences.setBoolean("HOME_AUTO_SKIN_STATE", isOpen);
    }


    /**
     * 当前是否需要显示泡泡
     */
    public static boolean isNeedShowBubble() {
        // Defaults to true, so the bubble shows until hideHomeBubble writes false under
        // homeBubbleKey.
        return DefaultPrefs.getPrefs().getBoolean(homeBubbleKey, true);
    }


    /**
     * 设置不需要显示泡泡
     */
    public static void hideHomeBubble() {
        DefaultPrefs.getPrefs().putBoolean(homeBubbleKey, false);
    }


    /**
     * 异步清理超出缓存大小的主题zip包
     *
     * @param fromPath  zip包存放的目录
     * @param currKey   目前正在使用的Key，这是需要屏蔽的
     */
    public static void scheduleAsyncCheck(final String fromPath, final String currKey) {
        if (!TextUtils.isEmpty(fromPath)) {
            // The cleaner runs as a TaskExecutor task named Theme_AsyncCheck_Thread. It deletes
            // old entries other than currKey and drops the skinCenter keys of the directories it
            // deletes; an empty path schedules nothing.
            TaskExecutor.execute(new ThemeCacheCleaner(fromPath, currKey), "Theme_AsyncCheck_Thread");
        }
    }

    /**
     * 上报主题事件（ubcid=546），page 为来源页，type 为事件类型
     */
    public static void reportThemeEvent(String page, String type) {
        JSONObject data = new JSONObject();
        try {
            data.put("page", page);
            data.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed put is only printed; the event is still sent with whatever fields were added.
        UBC.onEvent("546", data);
    }
}
