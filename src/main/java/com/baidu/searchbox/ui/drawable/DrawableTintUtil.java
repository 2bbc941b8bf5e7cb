package com.baidu.searchbox.ui.drawable;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.skin.NightModeHelper;

/** Darkens drawables for night mode; in day mode they are drawn as they are. */
public class DrawableTintUtil {
    /** Colour laid over a drawable at night. */
    private static final int NIGHT_TINT = 0x80000000;

    protected DrawableTintUtil() {
    }

    /** Tints drawable for the current mode; a null drawable is ignored. */
    public static void applyTint(Context context, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (NightModeHelper.isNightMode()) {
            drawable.setColorFilter(NIGHT_TINT, PorterDuff.Mode.SRC_ATOP);
        } else {
            drawable.clearColorFilter();
        }
    }

    public static void tint(Context context, Drawable drawable) {
        applyTint(context, drawable);
    }

    public static void tintDrawable(Context context, Drawable drawable) {
        applyTint(context, drawable);
    }
}
