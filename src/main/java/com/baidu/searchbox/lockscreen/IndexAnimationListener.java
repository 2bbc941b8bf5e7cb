/*
 * Turns the end of a page animation into a page switch on the activity and lowers its maxReadPage
 * by one. Start and repeat events do nothing beyond the $ic check.
 */
package com.baidu.searchbox.lockscreen;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class IndexAnimationListener implements Animation.AnimationListener {
    public static Interceptable $ic;
    public final LockScreenActivity activity;
    public final int index;

    public IndexAnimationListener(LockScreenActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29516, this, animation) == null) {
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29514, this, animation) == null) {
            // An index of -1 means there is no page to switch to, so neither the switch nor the
            // decrement happens. Otherwise, for example, maxReadPage 4 becomes 3 right after the
            // switch is posted.
            if (this.index != -1) {
                this.activity.postPageSwitch(this.index);
                this.activity.maxReadPage = this.activity.maxReadPage - 1;
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29515, this, animation) == null) {
        }
    }
}
