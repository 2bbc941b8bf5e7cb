/*
 * Animator update listener that slides the VoiceSinWaveView's gradient inward from both edges.
 * Each frame it stores the animated int as the offset. Once the offset passes 5/14 of the width,
 * it fires onFadeToQuarter one time. It then sets a new mirrored gradient with the stored colours
 * and positions on the view's paint.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.baidu.titan.runtime.Interceptable;

public class VoiceSinWaveGradientUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final int[] colors;
    public final float[] positions;
    public final VoiceSinWaveView voiceSinWaveView;

    public VoiceSinWaveGradientUpdater(VoiceSinWaveView voiceSinWaveView, int[] iArr, float[] fArr) {
        this.voiceSinWaveView = voiceSinWaveView;
        this.colors = iArr;
        this.positions = fArr;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28969, this, valueAnimator) == null) {
            VoiceSinWaveView.setOffset(this.voiceSinWaveView, ((Integer) valueAnimator.getAnimatedValue()).intValue());
            // For width 280 the threshold is 280*5/14 = 100, so offset 101 fires it; the triggered
            // flag stops repeats and is set even with no listener, so a listener added later
            // misses the notice.
            if (!VoiceSinWaveView.isTriggered(this.voiceSinWaveView) && VoiceSinWaveView.getOffset(this.voiceSinWaveView) > (VoiceSinWaveView.getWidth(this.voiceSinWaveView) * 5) / 14) {
                if (VoiceSinWaveView.getWaveListener(this.voiceSinWaveView) != null) {
                    VoiceSinWaveView.getWaveListener(this.voiceSinWaveView).onFadeToQuarter();
                }
                VoiceSinWaveView.setTriggered(this.voiceSinWaveView, true);
            }
            // The gradient spans offset to width - offset, e.g. 100 to 180 for width 280, and
            // LinearGradient requires colors and positions to have equal length.
            LinearGradient linearGradient = new LinearGradient(VoiceSinWaveView.getOffset(this.voiceSinWaveView), 0.0f, VoiceSinWaveView.getWidth(this.voiceSinWaveView) - VoiceSinWaveView.getOffset(this.voiceSinWaveView), 0.0f, this.colors, this.positions, Shader.TileMode.MIRROR);
            VoiceSinWaveView.getPaint(this.voiceSinWaveView).setShader(linearGradient);
        }
    }
}
