package com.baidu.searchbox.qrcode.utils;

import android.content.Context;

/**
 * Looks up resource ids by name, so the scanner's views find their layouts, ids, strings and art
 * in whichever package hosts them. An unknown name gives 0.
 */
public final class ResUtils {

    private ResUtils() {
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getAnimResId(Context context, String name) {
        return getResId(context, name, "anim");
    }

    public static int getColorResId(Context context, String name) {
        return getResId(context, name, "color");
    }

    public static int getDimenResId(Context context, String name) {
        return getResId(context, name, "dimen");
    }

    public static int getDrawableResId(Context context, String name) {
        return getResId(context, name, "drawable");
    }

    public static int getIdResId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getLayoutResId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getStringResId(Context context, String name) {
        return getResId(context, name, "string");
    }
}
