/*
 * Hides the base activity's action bar once its hide animation has finished. The start and repeat
 * callbacks only run the hook check. The end callback, once the hook declines, sets mBdActionBar
 * to GONE so the bar stops taking layout space.
 */
package com.baidu.searchbox;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class ActionBarHideAnimationListener implements Animation.AnimationListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    /**
     * This is the activity whose mBdActionBar field is read when the animation ends.
     */
    public final ActionBarBaseActivity activity;

    public ActionBarHideAnimationListener(ActionBarBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41628, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41627, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41626, this, animation) != null) {
            return;
        }
        // Setting GONE at the end rather than at the start keeps the bar drawn while the animation
        // plays, then frees its layout space.
        this.activity.mBdActionBar.setVisibility(View.GONE);
    }
}
