package com.baidu.searchbox.search.appsearch;

import android.graphics.drawable.Drawable;

/**
 * Loads the icon that a suggestion row names by id.
 */
public interface IconProvider {
    Drawable getDrawableForId(String drawableId);
}
