package com.baidu.searchbox.share.social.core.util;

import android.content.Context;

/**
 * The share UI's resources, looked up by name in the app's package (0 when there is none).
 */
public final class ShareResourceUtils {
    private ShareResourceUtils() {
    }

    private static int getResId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutResId(Context context, String name) {
        return getResId(context, name, "layout");
    }

    public static int getIdResId(Context context, String name) {
        return getResId(context, name, "id");
    }

    public static int getColorResId(Context context, String name) {
        return getResId(context, name, "color");
    }

    public static int getAnimResId(Context context, String name) {
        return getResId(context, name, "anim");
    }

    public static int getDrawableResId(Context context, String name) {
        return getResId(context, name, "drawable");
    }

    public static int getStringResId(Context context, String name) {
        return getResId(context, name, "string");
    }

    /** A colour state list (res/color) of that name. */
    public static int getSelectorResId(Context context, String name) {
        return getResId(context, name, "color");
    }

    public static int getColor(Context context, int colorResId) {
        return context.getResources().getColor(colorResId);
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
