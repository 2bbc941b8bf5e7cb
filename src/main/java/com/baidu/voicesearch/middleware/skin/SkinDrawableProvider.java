/*
 * Contract for any source that maps an int resource id to a Drawable.
 */
package com.baidu.voicesearch.middleware.skin;

import android.graphics.drawable.Drawable;

public interface SkinDrawableProvider {
    Drawable getDrawable(int i);
}
