/*
 * Singleton SkinDrawableProvider that holds no drawables itself: getDrawable delegates to a
 * fallback provider installed once through setFallbackProvider and returns null until one is set.
 * It also lists the three drawable ids offered for preloading.
 */
package com.baidu.voicesearch.middleware.skin;

import android.graphics.drawable.Drawable;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.voicesearch.middleware.R;

import java.util.ArrayList;
import java.util.List;

public class SkinResourceProvider implements SkinDrawableProvider {
    // Titan patch hook; a non-null result replaces the method body
    public static Interceptable $ic;
    /**
     * Set at most once to a non-null value; later setFallbackProvider calls cannot replace it.
     */
    public SkinDrawableProvider fallbackProvider;

    /**
     * The JVM initializes this holder class on first use, so INSTANCE is built lazily on the first
     * getInstance call and exactly once.
     */
    private static class InstanceHolder {
        public static Interceptable $ic;
        public static final SkinResourceProvider INSTANCE = new SkinResourceProvider();

        public static SkinResourceProvider getInstance() {
            return INSTANCE;
        }
    }

    public static final SkinResourceProvider getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19862, null);
            if (invokeV != null) {
                return (SkinResourceProvider) invokeV.objValue;
            }
        }
        return InstanceHolder.getInstance();
    }

    public void setFallbackProvider(SkinDrawableProvider skinDrawableProvider) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19861, this, skinDrawableProvider) != null) {
            return;
        }
        // First non-null provider wins; passing null leaves the slot open for a later call.
        if (this.fallbackProvider == null) {
            this.fallbackProvider = skinDrawableProvider;
        }
    }

    @Override // com.baidu.voicesearch.middleware.skin.SkinDrawableProvider
    public Drawable getDrawable(int i) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(19864, this, i);
            if (invokeI != null) {
                return (Drawable) invokeI.objValue;
            }
        }
        // The id goes through unchanged, and any null the fallback returns is returned as is.
        if (this.fallbackProvider != null) {
            return this.fallbackProvider.getDrawable(i);
        }
        return null;
    }

    public List<Integer> getPreloadIconIds() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(19863, this);
            if (invokeV != null) {
                return (List) invokeV.objValue;
            }
        }
        // A new list is built on each call, so callers may modify it; the order is input-box icon,
        // button background, outer mic icon.
        List<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(R.drawable.voicesearch_middleware_input_box_voice_icon_normal));
        arrayList.add(Integer.valueOf(R.drawable.mms_voice_button_background_normal));
        arrayList.add(Integer.valueOf(R.drawable.mms_voice_mic_icon_normal_outer));
        return arrayList;
    }
}
