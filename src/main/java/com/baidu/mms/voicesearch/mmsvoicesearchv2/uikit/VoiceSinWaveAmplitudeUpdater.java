/*
 * Animator update listener that copies each animated float into the VoiceSinWaveView's amplitude.
 * Unlike VoiceSinWaveRadiusUpdater it leaves the radius unchanged, and it does not call invalidate
 * itself.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class VoiceSinWaveAmplitudeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final VoiceSinWaveView voiceSinWaveView;

    public VoiceSinWaveAmplitudeUpdater(VoiceSinWaveView voiceSinWaveView) {
        this.voiceSinWaveView = voiceSinWaveView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28967, this, valueAnimator) == null) {
            VoiceSinWaveView.setAmplitude(this.voiceSinWaveView, ((Float) valueAnimator.getAnimatedValue()).floatValue());
        }
    }
}
