/*
 * Listens to the unlock mask's fade that starts when a drag begins. As that fade starts, it pauses
 * the video on the view pager's current page. End, cancel and repeat events do nothing beyond the
 * $ic check.
 */
package com.baidu.searchbox.lockscreen;

import android.animation.Animator;

import com.baidu.titan.runtime.Interceptable;

public class ScaleAnimatorListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    /**
     * The swipe listener that created it; only its activity is used, for the pager and the pause
     * call.
     */
    public final SwipeListener owner;

    public ScaleAnimatorListener(SwipeListener owner) {
        this.owner = owner;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29540, this, animation) == null) {
            // The current item is read when the animation starts, not when the listener was built,
            // so a page change in between pauses the page now shown.
            this.owner.activity.pauseVideoPage(this.owner.activity.viewPager.getCurrentItem(), 0);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29538, this, animation) == null) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29537, this, animation) == null) {
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29539, this, animation) == null) {
        }
    }
}
