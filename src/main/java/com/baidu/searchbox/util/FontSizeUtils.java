package com.baidu.searchbox.util;

import android.content.Context;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.event.AppEvent;

/**
 * The text size that the user picked for pages and the feed: a level from 0 (small) to 3
 * (extra large), 1 being standard, kept in the default preferences.
 */
public final class FontSizeUtils {
    private static final String KEY_FONT_SIZE = "key_text_size";
    public static final int LEVEL_STANDARD = 1;
    private static final int MAX_LEVEL = 3;
    /** Page zoom in percent for each level. */
    private static final int[] PERCENTS = {85, 100, 115, 130};
    /** Feed title text size in sp for each level. */
    private static final int[] TEXT_SIZES = {15, 17, 19, 21};

    private FontSizeUtils() {
    }

    public static int clamp(int level) {
        return Math.max(0, Math.min(MAX_LEVEL, level));
    }

    public static int getFontSize(Context context) {
        return clamp(PreferenceUtils2.getInt(KEY_FONT_SIZE, LEVEL_STANDARD));
    }

    /** Keeps the level and tells the open screens (AppEvent TYPE_FONT_SIZE_CHANGED) when it changed. */
    public static void setFontSize(Context context, int level) {
        int newLevel = clamp(level);
        if (newLevel == getFontSize(context)) {
            return;
        }
        PreferenceUtils2.setInt(KEY_FONT_SIZE, newLevel);
        RxBus.post(new AppEvent(AppEvent.TYPE_FONT_SIZE_CHANGED, newLevel));
    }

    /** Sets the level whose page zoom is nearest to percent. */
    public static void setFontSizePercent(Context context, int percent) {
        int best = LEVEL_STANDARD;
        for (int i = 0; i < PERCENTS.length; i++) {
            if (Math.abs(PERCENTS[i] - percent) < Math.abs(PERCENTS[best] - percent)) {
                best = i;
            }
        }
        setFontSize(context, best);
    }

    /** Remembers the level (1-based, as the settings page counts) for the statistics. */
    public static void recordFontSizeLevel(int level) {
        PreferenceUtils2.setInt(KEY_FONT_SIZE + "_record", level);
    }

    public static int indexToPercent(int index) {
        return PERCENTS[clamp(index)];
    }

    public static int getFontSizeByLevel(int level) {
        return TEXT_SIZES[clamp(level)];
    }
}
