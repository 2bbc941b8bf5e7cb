/*
 * Wraps another IconProvider and remembers its drawables by id. getDrawableForId rejects empty ids
 * and "0", then looks for a saved ConstantState. On a hit it builds a new drawable from that
 * state. On a miss it asks the delegate and saves the result's state. Callers therefore always get
 * separate Drawable objects, even though they share cached state.
 */
package com.baidu.searchbox.search.appsearch;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.WeakHashMap;

public class CachingIconProvider implements IconProvider {
    public static Interceptable $ic;
    public final IconProvider delegate;
    /**
     * A WeakHashMap holds its keys weakly. An entry can disappear once its id String is not
     * referenced elsewhere, and the next lookup with an equal id then goes back to the delegate.
     */
    public final WeakHashMap<String, Drawable.ConstantState> iconCache;

    public CachingIconProvider(IconProvider delegate) {
        this.delegate = delegate;
        this.iconCache = new WeakHashMap<>();
    }

    @Override
    public Drawable getDrawableForId(String drawableId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(42555, this, drawableId);
            if (interceptResult != null) {
                return (Drawable) interceptResult.objValue;
            }
        }
        // "0" is treated as meaning no icon, so it returns null without asking the delegate.
        if (TextUtils.isEmpty(drawableId) || "0".equals(drawableId)) {
            return null;
        }
        Drawable result = getCachedIcon(drawableId);
        if (result == null) {
            result = this.delegate.getDrawableForId(drawableId);
            // Null results are not cached, so an id the delegate cannot resolve is requested again
            // on every call.
            cacheIcon(drawableId, result);
        }
        return result;
    }

    private Drawable getCachedIcon(String drawableId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeL(42553, this, drawableId);
            if (interceptResult != null) {
                return (Drawable) interceptResult.objValue;
            }
        }
        Drawable.ConstantState iconState = this.iconCache.get(drawableId);
        // A new Drawable per call lets each caller change bounds or state without affecting the
        // others.
        return iconState == null ? null : iconState.newDrawable();
    }

    private void cacheIcon(String drawableId, Drawable icon) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(42554, this, drawableId, icon) != null) {
            return;
        }
        if (icon != null) {
            // Drawable.getConstantState may return null. A null value stored here reads back as a
            // miss, so such icons are fetched from the delegate on each call.
            this.iconCache.put(drawableId, icon.getConstantState());
        }
    }
}
