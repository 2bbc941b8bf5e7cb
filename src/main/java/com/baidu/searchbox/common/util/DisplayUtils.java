package com.baidu.searchbox.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * Screen size, density and dip/px conversions of the display a context shows on.
 */
public final class DisplayUtils {
    /** Densities above this many dpi are larger than the app's layouts are made for. */
    private static final int MAX_DENSITY_DPI = 640;

    private DisplayUtils() {
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        if (context == null) {
            context = AppRuntime.getAppContext();
        }
        if (context == null) {
            return Resources.getSystem().getDisplayMetrics();
        }
        return context.getResources().getDisplayMetrics();
    }

    /** Whether color is a colour string that Color.parseColor reads, such as "#FF0000". */
    public static boolean isValidColor(String color) {
        if (color == null || color.length() == 0) {
            return false;
        }
        try {
            android.graphics.Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static float getDensity(Context context) {
        return getDisplayMetrics(context).density;
    }

    public static int getDensityDpi(Context context) {
        return getDisplayMetrics(context).densityDpi;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * getDensity(context) + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / getDensity(context) + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /** The status bar's height in px from the system dimen, or 25dp when it has none. */
    public static int getStatusBarHeight() {
        Context context = AppRuntime.getAppContext();
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return (int) (25 * res.getDisplayMetrics().density + 0.5f);
    }

    /** The view transition animations need Lollipop's window transitions. */
    public static boolean isAnimationSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAnimationUnsupported() {
        return !isAnimationSupported();
    }

    public static boolean isDensityTooLarge(Activity activity) {
        return getDensityDpi(activity) > MAX_DENSITY_DPI;
    }

    /** Parses a colour such as "#FF0000"; the default when it is empty or no colour. */
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** Parses a text size in dip into px; the default when it is empty or no number. */
    public static float parseTextSize(String size, int defaultSize) {
        if (TextUtils.isEmpty(size)) {
            return defaultSize;
        }
        try {
            return dip2px(AppRuntime.getAppContext(), Float.parseFloat(size));
        } catch (NumberFormatException e) {
            return defaultSize;
        }
    }

    public static boolean isPortrait() {
        Context context = AppRuntime.getAppContext();
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        return res.getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }
}
