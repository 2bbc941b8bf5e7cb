/*
 * Hides a view once the slide-out animation that AdAtlasViewAnimator.slideView attaches to it
 * ends. The start and repeat callbacks only forward to the static $ic hook.
 */
package com.baidu.searchbox.discovery.ad;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

/**
 * Hides the view once its slide-out animation ends.
 */
public final class SlideOutHideAnimationListener implements Animation.AnimationListener {
    public static Interceptable $ic;
    /**
     * The view that slideView was asked to slide out.
     */
    public final View view;

    public SlideOutHideAnimationListener(View view) {
        this.view = view;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(47208, this, animation);
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        // A non-null result from the hook replaces the default hiding.
        if (interceptable != null && interceptable.invokeL(47206, this, animation) != null) {
            return;
        }
        // INVISIBLE rather than GONE keeps the view's layout space, so its top and bottom still
        // give the distances for a later slide in.
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(47207, this, animation);
        }
    }
}
