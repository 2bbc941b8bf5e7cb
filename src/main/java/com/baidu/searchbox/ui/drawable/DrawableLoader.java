package com.baidu.searchbox.ui.drawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/** Loads drawables by resource id, tinted for the current day or night mode. */
public class DrawableLoader {
    protected DrawableLoader() {
    }

    public static Drawable getDrawable(Resources resources, int resId) {
        Drawable drawable = resources.getDrawable(resId);
        DrawableTintUtil.applyTint(null, drawable);
        return drawable;
    }

    public static Drawable load(Resources resources, int resId) {
        return getDrawable(resources, resId);
    }

    public static Drawable loadDrawable(Resources resources, int resId) {
        return getDrawable(resources, resId);
    }

    /** A state-list (selector) drawable; each state's drawable gets the tint through the list. */
    public static Drawable loadSelector(Resources resources, int resId) {
        return getDrawable(resources, resId);
    }
}
