/*
 * Pushes each frame of a color animation into a view's background. If the view already has a
 * GradientDrawable background, that drawable is recolored directly. Otherwise the view is given
 * the GradientDrawable shared through VoiceButtonAnimations, inflated from a resource on first
 * use, and that shared instance is recolored.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.baidu.resources.VoiceResources;

/**
 * 颜色渐变动画的更新监听
 */
public final class ColorAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final View targetView;

    public ColorAnimationUpdateListener(final View target) {
        targetView = target;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        if (targetView.getBackground() != null && targetView.getBackground() instanceof GradientDrawable) {
            ((GradientDrawable) targetView.getBackground()).setColor((Integer) animation
                    .getAnimatedValue());
        } else {
            // 没有GradientDrawable背景时,使用共享的背景
            if (VoiceButtonAnimations.getSharedDrawable() == null) {
                targetView.setBackgroundResource(VoiceResources.DrawableIds.mms_voice_mask_shape_voice_button_view_color_changed);
                // Storing the inflated background lets later views without their own gradient
                // reuse this instance. The cast relies on the resource inflating to a
                // GradientDrawable.
                VoiceButtonAnimations.setSharedDrawable((GradientDrawable) targetView.getBackground());
            } else {
                targetView.setBackgroundDrawable(VoiceButtonAnimations.getSharedDrawable());
            }
            if (VoiceButtonAnimations.getSharedDrawable() != null) {
                VoiceButtonAnimations.getSharedDrawable().setColor((Integer) animation.getAnimatedValue());
            }
        }
    }
}
