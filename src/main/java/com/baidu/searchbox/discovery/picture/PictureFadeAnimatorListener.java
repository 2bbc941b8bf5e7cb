/*
 * Animator listener that resets the fragment's activity animation state to false when an animation
 * stops, on normal end or on cancel; start and repeat events do nothing beyond the interceptor
 * check.
 */
package com.baidu.searchbox.discovery.picture;

import android.animation.Animator;

import com.baidu.titan.runtime.Interceptable;

public class PictureFadeAnimatorListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureFadeAnimatorListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        Interceptable interceptable = $ic;
        // Nothing to record at start beyond the interceptor check.
        if (interceptable != null && interceptable.invokeL(5476, this, animator) != null) {
            return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5474, this, animator) != null) {
            return;
        }
        // Reset on end so the state does not stay true after the animation has finished.
        PictureFragment.setActivityAnimState(this.fragment, false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5473, this, animator) != null) {
            return;
        }
        // Cancel must reset it too; otherwise an interrupted animation would leave the state stuck
        // at true.
        PictureFragment.setActivityAnimState(this.fragment, false);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(5475, this, animator) != null) {
            return;
        }
    }
}
