/*
 * Each has* method compares SDK_INT with >=, so it stays true on every later release. For example,
 * on API 24 hasLollipop, hasMarshMallow and hasNougat are true and hasNougatMR1 is false.
 * isLollipop instead matches an exact range.
 */
package com.baidu.android.common.util;

import android.os.Build;

/**
 * Tells whether the running Android is at least a given API level.
 */
public final class APIUtils {
    /**
     * Holds only static checks, so it is never instantiated.
     */
    private APIUtils() {
    }

    /**
     * Froyo is API 8; each method below compares with its release's API level.
     */
    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= 8;
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= 9;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= 16;
    }

    public static boolean hasJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= 17;
    }

    public static boolean hasJellyBeanMR2() {
        return Build.VERSION.SDK_INT >= 18;
    }

    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= 19;
    }

    public static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /** True only on Lollipop itself (API 21 and 22). */
    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22;
    }

    public static boolean hasMarshMallow() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean hasNougat() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean hasNougatMR1() {
        return Build.VERSION.SDK_INT >= 25;
    }

    /**
     * Oreo is API 26, the highest level checked here.
     */
    public static boolean hasOreo() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
