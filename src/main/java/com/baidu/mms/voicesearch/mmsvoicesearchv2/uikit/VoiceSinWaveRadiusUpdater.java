/*
 * Animator update listener that drives both the amplitude and the radius of a VoiceSinWaveView
 * from one animated float, keeping the two equal.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class VoiceSinWaveRadiusUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final VoiceSinWaveView voiceSinWaveView;

    public VoiceSinWaveRadiusUpdater(VoiceSinWaveView voiceSinWaveView2) {
        this.voiceSinWaveView = voiceSinWaveView2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28973, this, valueAnimator) == null) {
            VoiceSinWaveView.setAmplitude(this.voiceSinWaveView, ((Float) valueAnimator.getAnimatedValue()).floatValue());
            // The radius is read back from the amplitude just stored, so an animated value of 12.5
            // makes both 12.5 as long as setAmplitude keeps the value as given.
            VoiceSinWaveView.setRadius(this.voiceSinWaveView, VoiceSinWaveView.getAmplitude(this.voiceSinWaveView));
        }
    }
}
