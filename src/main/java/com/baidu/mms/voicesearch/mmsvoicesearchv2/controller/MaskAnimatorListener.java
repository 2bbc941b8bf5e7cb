/*
 * Animator listener that acts only when an animation ends. It then switches the view's background
 * to the changed-colour mask drawable and releases the drawable held by VoiceButtonAnimations. The
 * start, cancel and repeat callbacks do nothing unless an interceptor is installed.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.animation.Animator;
import android.view.View;

import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

public final class MaskAnimatorListener implements Animator.AnimatorListener {
    public static Interceptable $ic;
    /**
     * The view whose background is replaced when the animation finishes.
     */
    public final View view;

    public MaskAnimatorListener(View mView) {
        this.view = mView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(27807, this, animation);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd is also called after a cancel, so a cancelled animation still ends with
        // the changed-colour background.
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27805, this, animation) == null) {
            this.view.setBackgroundResource(VoiceResources.DrawableIds.mms_voice_mask_shape_voice_button_view_color_changed);
            // Clears the static shared drawable so it is no longer held once the animation is
            // done.
            if (VoiceButtonAnimations.getSharedDrawable() != null) {
                VoiceButtonAnimations.setSharedDrawable(null);
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(27804, this, animation);
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(27806, this, animation);
        }
    }
}
