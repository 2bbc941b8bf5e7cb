package com.baidu.searchbox.theme.strategy2;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.prefs.DefaultPrefs;

import java.io.File;
import java.io.FileFilter;

/**
 * Where a theme's files lie and which theme is saved as the current one. A theme's data file
 * ("<key>.pb") lies in the app's files directory; its downloaded zip ("<key>_<checksum>.zip") and
 * the folder it unpacks to ("<key>/") lie in the theme directory of {@link ThemePaths}.
 */
public final class ThemeFileUtils {
    private ThemeFileUtils() {
    }

    /** The data file of the theme, for example "operate_12.pb" in the files directory. */
    public static File getThemeFile(String key, String suffix) {
        return new File(AppContextHolder.getAppContext().getFilesDir(), key + suffix);
    }

    /** The downloaded zip of the theme, named by its key and checksum, in the theme directory. */
    public static File getThemeFile(String key, String checkSum, String suffix) {
        return new File(ThemePaths.ThemeDirectory.getThemeDirPath() + key + "_" + checkSum + suffix);
    }

    /** Saves the key of the theme that is shown now; "" means the classic look. */
    public static void saveThemeKey(String key) {
        ThemePreferences.setString("theme_current_key", key);
    }

    public static String getSavedThemeKey() {
        return ThemePreferences.getString("theme_current_key", "");
    }

    /** Saves the checksum of the theme's zip under the theme key. */
    public static void saveThemeChecksum(String key, String checkSum) {
        ThemePreferences.setString("theme_checksum_" + key, checkSum);
    }

    /** The current theme as the first skin version stored it, for example "skinCenter_12". */
    public static String getCurrentThemeData() {
        return DefaultPrefs.getPrefs().getString("theme_current_theme_data", "");
    }

    public static void setCurrentThemeData(String data) {
        DefaultPrefs.getPrefs().putString("theme_current_theme_data", data);
    }

    /** The id of the skin center theme being applied, "" when none is. */
    public static String getTempThemeId() {
        return ThemePreferences.getString("theme_temp_id", "");
    }

    /** The id of the skin center theme shown now, "" when another kind of theme is shown. */
    public static String getCurrentThemeId() {
        String key = getSavedThemeKey();
        if (TextUtils.isEmpty(key) || !key.startsWith("skinCenter_")) {
            return "";
        }
        return key.substring("skinCenter_".length());
    }

    /** The entries of dir, but the one named excludeName; null when dir cannot be listed. */
    public static File[] filesExcluding(File dir, final String excludeName) {
        return dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return !TextUtils.equals(file.getName(), excludeName);
            }
        });
    }

    /** The search box icon of a theme: the second image drawn over the first. */
    public static Drawable composeDrawables(Drawable first, Drawable second) {
        return new LayerDrawable(new Drawable[]{first, second});
    }

    /** null becomes "", as the theme's data file holds no null text. */
    public static String safeString(String value) {
        return value == null ? "" : value;
    }
}
