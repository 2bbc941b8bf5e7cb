/*
 * Animator listener for the fragment's entry animation, which works through static accessors on
 * SmallUpScreenFragment. On start it makes the root view visible, clears the cancelled flag and
 * notifies the callback. On end or cancel it sets the cancelled flag and clears the stored
 * animator, and on end it also refreshes the mic view and notifies the callback. Each hook first
 * yields to the static interceptor.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.ElapsedTimer;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.titan.runtime.Interceptable;

public class UpScreenAnimatorListener implements Animator.AnimatorListener {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;
    public final SmallUpScreenFragment fragment;

    public UpScreenAnimatorListener(SmallUpScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28021, this, animation) != null) {
            return;
        }
        // Android calls onAnimationEnd after onAnimationCancel, so the mic refresh and the end
        // callback still run after a cancel.
        SmallUpScreenFragment.setCancelled(fragment, true);
        SmallUpScreenFragment.setEntryAnimator(fragment, (AnimatorSet) null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28022, this, animation) != null) {
            return;
        }
        // Sets the same flag to true as cancel does, so once the animation stops the flag reads
        // true whether it finished or was cancelled.
        SmallUpScreenFragment.setCancelled(fragment, true);
        SmallUpScreenFragment.setEntryAnimator(fragment, (AnimatorSet) null);
        // The mic view may be absent, so the refresh is skipped when it is null.
        if (SmallUpScreenFragment.getMicView(fragment) != null) {
            SmallUpScreenFragment.getMicView(fragment).refresh(SmallUpScreenFragment.getSkinEntryName(fragment));
        }
        // The callback is used without a null check, so it must be set before the animation ends.
        SmallUpScreenFragment.getCallback(fragment).onAnimationEnd();
        AppLogger.i("SmallUpScreenFragment", "动画执行完成" + ElapsedTimer.elapsed() + " ms");
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28023, this, animation) != null) {
            return;
        }
        // A repeat also drops the stored animator reference.
        SmallUpScreenFragment.setEntryAnimator(fragment, (AnimatorSet) null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(28024, this, animation) != null) {
            return;
        }
        // Visibility is set before the callback runs, so the callback sees the root view as
        // visible.
        SmallUpScreenFragment.getRootView(fragment).setVisibility(View.VISIBLE);
        SmallUpScreenFragment.setCancelled(fragment, false);
        SmallUpScreenFragment.getCallback(fragment).onAnimationStart();
        AppLogger.i("SmallUpScreenFragment", "动画开始执行" + ElapsedTimer.elapsed() + " ms");
    }

}
