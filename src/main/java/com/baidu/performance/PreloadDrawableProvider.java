/*
 * Lets the skin resource provider fall back to drawables loaded by UiResourcePreloadTask. The task
 * registers one instance when the skin provider lists preload icons, and each getDrawable call
 * answers by resource id.
 */
package com.baidu.performance;

import android.graphics.drawable.Drawable;

import com.baidu.searchbox.util.DrawableResourceUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.skin.SkinDrawableProvider;

/**
 * Skin fallback that answers drawable requests from the DrawableResourceUtils preloaded set.
 */
public class PreloadDrawableProvider implements SkinDrawableProvider {
    public static Interceptable $ic;
    public final UiResourcePreloadTask task;

    public PreloadDrawableProvider(UiResourcePreloadTask task) {
        this.task = task;
    }

    @Override
    public Drawable getDrawable(int resId) {
        InterceptResult retvalue = null;
        Interceptable interceptable = $ic;
        // A non-null $ic hook result is returned instead of the preloaded lookup.
        if (interceptable != null && (retvalue = interceptable.invokeI(31561, this, resId)) != null) {
            return (Drawable) retvalue.objValue;
        }

        return DrawableResourceUtils.getPreloadedDrawable(resId);
    }
}
