/*
 * Hides the base activity's context action bar once its hide animation has finished. The start and
 * repeat callbacks only run the hook check. The end callback, if the hook does not take over, sets
 * mContextActionBar to GONE.
 */
package com.baidu.searchbox;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class ContextActionBarHideAnimationListener implements Animation.AnimationListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    /**
     * This is the activity whose mContextActionBar field is read when the animation ends.
     */
    public final ActionBarBaseActivity activity;

    public ContextActionBarHideAnimationListener(ActionBarBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(50803, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(50802, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(50801, this, animation) != null) {
            return;
        }
        // Hiding only at the end lets the bar stay visible while it animates; GONE also removes it
        // from layout.
        this.activity.mContextActionBar.setVisibility(View.GONE);
    }
}
