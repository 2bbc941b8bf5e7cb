/*
 * Holds process-wide static state for the feed: a debug flag, a main-thread handler, the app
 * context, a pluggable feed context and the current font size level. The level is written through
 * setFontSizeLevel and read by three pixel lookups, for regular text, video detail and mini video.
 * Each lookup maps a level to one of four dimension resources. Every field is public, static and
 * unsynchronized, so a write from any thread is visible to all later callers.
 */
package com.baidu.searchbox.feed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.skin.NightModeHelper;

/**
 * 存放一些状态
 *
 */
public class FeedState {

    /**
     * Read once when the class initializes, so later changes to the app config are not reflected
     * here.
     */
    public static boolean GLOBAL_DEBUG = AppConfig.isDebug();

    /**
     * Bound to the main looper, so anything posted through getHandler runs on the UI thread.
     */
    public static Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Page font size.
     */
    public static int fontSizeLevel = -1;

    /**
     * Global App Context.
     */
    public static Context sAppContext = AppRuntime.getAppContext();

    /**
     * Stays null until setFeedContext is called, so getFeedContext callers must handle null.
     */
    public static IFeedContext feedContext = null;

    /**
     * Font size.
     */
    public static int getFontSizeLevel() {
        return fontSizeLevel;
    }

    /**
     * Delegates to the night mode helper.
     */
    public static boolean isNightMode() {
        return NightModeHelper.isNightMode();
    }

    /**
     * Get the font size in pixels for the current font size level.
     *
     * @return the real pixels size of res
     */
    public static int getFontSizePixels() {
        Resources res = getAppContext().getResources();
        // Levels 0 to 3 go from small to very big. For example, level 2 returns the big dimension.
        // The initial -1, or any value outside 0 to 3, falls through to standard.
        switch (fontSizeLevel) {
            case 0:
                return res.getDimensionPixelSize(R.dimen.feed_font_size_small);
            case 1:
                return res.getDimensionPixelSize(R.dimen.feed_font_size_standard);
            case 2:
                return res.getDimensionPixelSize(R.dimen.feed_font_size_big);
            case 3:
                return res.getDimensionPixelSize(R.dimen.feed_font_size_very_big);
            default:
                return res.getDimensionPixelSize(R.dimen.feed_font_size_standard);
        }
    }

    /**
     * Follows the same level mapping and standard fallback as getFontSizePixels, but uses the
     * video detail dimensions.
     */
    public static int getVideoDetailFontSizePixels() {
        Resources res = getAppContext().getResources();
        switch (fontSizeLevel) {
            case 0:
                return res.getDimensionPixelSize(R.dimen.feed_video_detail_font_size_small);
            case 1:
                return res.getDimensionPixelSize(R.dimen.feed_video_detail_font_size_standard);
            case 2:
                return res.getDimensionPixelSize(R.dimen.feed_video_detail_font_size_big);
            case 3:
                return res.getDimensionPixelSize(R.dimen.feed_video_detail_font_size_very_big);
            default:
                return res.getDimensionPixelSize(R.dimen.feed_video_detail_font_size_standard);
        }
    }

    /**
     * Follows the same level mapping, but uses the mini video dimensions.
     */
    public static int getMiniVideoFontSizePixels() {
        Resources res = getAppContext().getResources();
        switch (fontSizeLevel) {
            case 0:
                return res.getDimensionPixelSize(R.dimen.feed_mini_video_font_size_small);
            case 1:
                return res.getDimensionPixelSize(R.dimen.feed_mini_video_font_size_standard);
            case 2:
                return res.getDimensionPixelSize(R.dimen.feed_mini_video_font_size_big);
            case 3:
                return res.getDimensionPixelSize(R.dimen.feed_mini_video_font_size_very_big);
            default:
                return res.getDimensionPixelSize(R.dimen.feed_mini_video_font_size_standard);
        }
    }

    /**
     * No range check is made here. An out-of-range value is stored as given and later resolves to
     * standard size in each lookup.
     */
    public static void setFontSizeLevel(int fontSize) {
        fontSizeLevel = fontSize;
    }

    /**
     * Returns the context captured when the class initialized, not a fresh lookup.
     */
    public static Context getAppContext() {
        return sAppContext;
    }

    public static IFeedContext getFeedContext() {
        return feedContext;
    }

    public static void setFeedContext(IFeedContext context) {
        feedContext = context;
    }

    public static Handler getHandler() {
        return mHandler;
    }

}
