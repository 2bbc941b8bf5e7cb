/*
 * Hides the activity's context action bar once its hide animation finishes. The start and repeat
 * callbacks only pass the call to the patch hook when one is installed and otherwise do nothing.
 * The end callback lets the hook take over, and only when the hook returns null does it set
 * mContextActionBar to GONE.
 */
package com.baidu.searchbox.ui;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.searchbox.ActionBarBaseActivity;

import com.baidu.titan.runtime.Interceptable;

public class ContextActionBarHideAnimationListener implements Animation.AnimationListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final ActionBarBaseActivity actionBarState;

    public ContextActionBarHideAnimationListener(ActionBarBaseActivity actionBarState) {
        this.actionBarState = actionBarState;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The hook's result is ignored here because there is no default work for it to skip.
            interceptable.invokeL(7617, this, animation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(7616, this, animation);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7615, this, animation) != null) {
            return;
        }
        // Hiding the bar only at the end keeps it drawn while it animates out; making it GONE
        // earlier would make it vanish before the animation plays.
        actionBarState.mContextActionBar.setVisibility(View.GONE);
    }
}
