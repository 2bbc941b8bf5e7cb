/*
 * Keeps the home background in step with theme changes. A new theme's background drawable is
 * tinted for the background's context and then passed to setImageWithAnimationStatus. Night-mode
 * switches only flip the background's animating and imageChangePending flags.
 */
package com.baidu.searchbox.home;

import android.graphics.drawable.Drawable;
import android.util.Log;

import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.strategy.BaseThemeObserver;
import com.baidu.searchbox.ui.drawable.DrawableTintUtil;
import com.baidu.titan.runtime.Interceptable;

public class HomeBackgroundThemeListener extends BaseThemeObserver {
    public static Interceptable $ic;
    public final HomeBackground background;

    public HomeBackgroundThemeListener(HomeBackground background) {
        this.background = background;
    }

    @Override // com.baidu.searchbox.theme.strategy.BaseThemeObserver
    protected void applyNightMode(boolean isNightMode) {
        Interceptable interceptable = $ic;
        // The two flags always take opposite values: entering night mode sets animating and clears
        // imageChangePending, and leaving it does the reverse.
        if (interceptable == null || interceptable.invokeZ(18711, this, isNightMode) == null) {
            this.background.animating = isNightMode;
            this.background.imageChangePending = !isNightMode;
        }
    }

    @Override // com.baidu.searchbox.theme.strategy.BaseThemeObserver
    public void onThemeChanged(ThemeDataManager manager) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(18710, this, manager) == null) {
            super.onThemeChanged(manager);
            // A null manager is ignored after the base class has handled it.
            if (manager != null) {
                if (HomeBackground.DEBUG) {
                    Log.d("HomeBackground", "HomeBackground apply theme time = " + System.currentTimeMillis());
                }
                Drawable drawable = manager.getBgDrawable();
                // Tinting happens before the hand-off, so the background receives the already
                // tinted drawable.
                DrawableTintUtil.applyTint(this.background.getContext(), drawable);
                this.background.setImageWithAnimationStatus(drawable);
            }
        }
    }
}
