package com.baidu.searchbox.ui.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

/**
 * A drawable that draws the drawable it wraps (the video list's placeholder icon).
 */
public class WrapperDrawable extends DrawableWrapper {
    public WrapperDrawable(Drawable drawable) {
        super(drawable);
    }
}
