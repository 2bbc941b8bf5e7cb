/*
 * Animator listener that closes the picture activity once an animation stops, whether it ran to
 * its end or was cancelled; start and repeat events do nothing beyond the interceptor check.
 */
package com.baidu.searchbox.discovery.picture;

import android.animation.Animator;

import com.baidu.titan.runtime.Interceptable;

public class PictureAnimatorEndListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureAnimatorEndListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        // Only the interceptor check runs; there is nothing to do when the animation starts.
        if (interceptable != null && interceptable.invokeL(5483, this, animation) != null) {
            return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5481, this, animation) != null) {
            return;
        }
        // Closing here rather than at start lets the animation play fully before the activity goes
        // away.
        this.fragment.finishActivity();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5480, this, animation) != null) {
            return;
        }
        // Cancellation also finishes, so an interrupted animation still closes the activity.
        this.fragment.finishActivity();
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5482, this, animation) != null) {
            return;
        }
    }
}
