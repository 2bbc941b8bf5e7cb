package com.baidu.searchbox;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric host (robolectric.properties names it): Robolectric 4.18.1's own wallpaper shadow
 * names android.app.wallpaper.WallpaperDescription, which SDK 35 does not have, so the manager
 * cannot be had. This one stands in its place and gives what a phone with no wallpaper of its own
 * gives: the system's built-in wallpaper.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

    @Implementation
    protected Drawable getDrawable() {
        return Resources.getSystem().getDrawable(com.android.internal.R.drawable.default_wallpaper, null);
    }
}
