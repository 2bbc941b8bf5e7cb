/*
 * Keeps a SmallUpScreenFragment in step with an animator, writing to the fragment through its
 * static accessors. Start clears the fragment's cancelled flag and fades its mic view out over 100
 * ms. Cancel and end set the flag and clear the stored entry animator, and end also asks the
 * fragment's callback to finish the fragment.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;

/**
 * 动画监听类 <br>
 */
public class SmallUpScreenAnimatorListener implements Animator.AnimatorListener {

    public final SmallUpScreenFragment fragment;

    public SmallUpScreenAnimatorListener(final SmallUpScreenFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        SmallUpScreenFragment.setCancelled(fragment, false);

        // 麦克风淡出
        ObjectAnimator micAlphaAnimator = VoiceButtonAnimations.createAlphaAnimator(
                VoiceSearchManager.getApplicationContext(),
                SmallUpScreenFragment.getMicView(fragment),
                SmallUpScreenFragment.getEntryType(fragment), 1.0f, 0.0f);
        // The 100 ms duration is fixed here rather than inherited, because this animator runs on
        // its own and is not placed in a set.
        micAlphaAnimator.setDuration(100L);
        micAlphaAnimator.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        SmallUpScreenFragment.setCancelled(fragment, true);
        SmallUpScreenFragment.setEntryAnimator(fragment, (AnimatorSet) null);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        SmallUpScreenFragment.setEntryAnimator(fragment, (AnimatorSet) null);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        SmallUpScreenFragment.setCancelled(fragment, true);

        SmallUpScreenFragment.setEntryAnimator(fragment, (AnimatorSet) null);
        // getCallback is dereferenced directly, so the fragment must have a callback attached when
        // the animation ends; VoiceSearchShellActivity.finishFragment is one such callback.
        SmallUpScreenFragment.getCallback(fragment).finishFragment(fragment);
    }
}
