/*
 * Listener for a view animation that can hide a target view once the animation ends. The start and
 * repeat callbacks only call the patch hook and ignore its result. At the end, when the hook
 * returns null and hideOnEnd is set, the target view becomes INVISIBLE.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class PictureCategoryAnimationListener implements Animation.AnimationListener {
    // Patch hook: a non-null result from it replaces the method's own work.
    public static Interceptable $ic;
    public final PictureCategoryView categoryView;
    /**
     * Chosen per animation: true hides the target at the end, false leaves its visibility
     * unchanged.
     */
    public final boolean hideOnEnd;
    public final View targetView;

    public PictureCategoryAnimationListener(PictureCategoryView categoryView, boolean hideOnEnd, View targetView) {
        this.categoryView = categoryView;
        this.hideOnEnd = hideOnEnd;
        this.targetView = targetView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(6657, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(6656, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(6655, this, animation) != null) {
            return;
        }
        if (this.hideOnEnd) {
            // INVISIBLE keeps the view's layout space, unlike GONE, so nearby views do not move.
            this.targetView.setVisibility(View.INVISIBLE);
        }
    }
}
