/*
 * Reacts to an animator's lifecycle on behalf of one ScanView, and when the animation ends it runs
 * ScanView.fadeInImage for that view. Every callback first hands the call to the static $ic hook
 * and returns early if the hook gives a non-null result. Otherwise start, cancel and repeat do
 * nothing.
 */
package com.baidu.searchbox.safeurl.view;

import android.animation.Animator;

import com.baidu.titan.runtime.Interceptable;

public class ScanViewAnimatorListener implements Animator.AnimatorListener {
    // Hot-fix hook: when set, it may take over the calls below.
    public static Interceptable $ic;
    /**
     * The view whose image fades in; it is set once in the constructor and never reassigned.
     */
    public final ScanView scanView;

    public ScanViewAnimatorListener(ScanView scanView) {
        this.scanView = scanView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41842, this, animation) != null) {
            return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41840, this, animation) != null) {
            return;
        }
        // Under Animator's contract a cancelled animation also reaches this method, so the fade-in
        // runs after a cancel as well as after a normal finish.
        ScanView.fadeInImage(this.scanView);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41839, this, animation) != null) {
            return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41841, this, animation) != null) {
            return;
        }
    }
}
