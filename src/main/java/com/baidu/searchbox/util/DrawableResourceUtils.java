package com.baidu.searchbox.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import com.baidu.searchbox.common.runtime.AppRuntime;

/**
 * Drawables of the app's resources, with a cache that the start-up work fills ahead of the
 * screens that show them (getPreloadedDrawable gives null for one not preloaded yet).
 */
public final class DrawableResourceUtils {
    private static final SparseArray<Drawable> sCache = new SparseArray<>();

    private DrawableResourceUtils() {
    }

    public static Drawable getDrawable(int resId) {
        Context context = AppRuntime.getAppContext();
        return context == null ? null : context.getResources().getDrawable(resId, context.getTheme());
    }

    public static Drawable getSkinDrawable(int resId) {
        return getDrawable(resId);
    }

    public static Drawable getThemedDrawable(int resId) {
        return getDrawable(resId);
    }

    public static void preloadDrawable(int resId) {
        Drawable drawable = getDrawable(resId);
        if (drawable != null) {
            synchronized (sCache) {
                sCache.put(resId, drawable);
            }
        }
    }

    /** As preloadDrawable; the name only tells the log which drawable it was. */
    public static void preloadNamedDrawable(int resId, String name) {
        preloadDrawable(resId);
    }

    /** The preloaded drawable (taken out of the cache, so it is used once), or null. */
    public static Drawable getPreloadedDrawable(int resId) {
        synchronized (sCache) {
            Drawable drawable = sCache.get(resId);
            sCache.remove(resId);
            return drawable;
        }
    }

    public static void clearDrawableCache() {
        synchronized (sCache) {
            sCache.clear();
        }
    }
}
