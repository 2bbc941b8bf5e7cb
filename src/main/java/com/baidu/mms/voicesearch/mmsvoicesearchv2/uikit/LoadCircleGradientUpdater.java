/*
 * Animator update listener that changes the LoadCircleView radius and rebuilds its two horizontal
 * gradients to match. Each frame it stores the animated float as the radius. It then spans a
 * primary-colour gradient on the inner paint and a secondary-colour gradient on the outer paint
 * across the circle's horizontal extent, centred on half the view width.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.ValueAnimator;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

public class LoadCircleGradientUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final LoadCircleView loadCircleView;

    public LoadCircleGradientUpdater(LoadCircleView loadCircleView) {
        this.loadCircleView = loadCircleView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28948, this, valueAnimator) == null) {
            // The radius is stored first because both gradients below read it back through
            // getRadius.
            LoadCircleView.setRadius(this.loadCircleView, ((Float) valueAnimator.getAnimatedValue()).floatValue());
            int color = this.loadCircleView.getResources().getColor(VoiceResources.ColorIds.mms_voice_primary_start);
            // The gradient runs along y 0 from width/2 - radius to width/2 + radius, so width 200
            // and radius 30 span x 70 to 130; MIRROR reflects the colours beyond both ends.
            LinearGradient linearGradient = new LinearGradient((LoadCircleView.getViewWidth(this.loadCircleView) / 2) - LoadCircleView.getRadius(this.loadCircleView), 0.0f, (LoadCircleView.getViewWidth(this.loadCircleView) / 2) + LoadCircleView.getRadius(this.loadCircleView), 0.0f, color, this.loadCircleView.getResources().getColor(VoiceResources.ColorIds.mms_voice_primary_end), Shader.TileMode.MIRROR);
            LoadCircleView.getInnerPaint(this.loadCircleView).setShader(linearGradient);
            int color2 = this.loadCircleView.getResources().getColor(VoiceResources.ColorIds.mms_voice_secondary_start);
            // The outer gradient uses the same span so both rings stay aligned, and its colours
            // are looked up from resources again on every frame.
            LinearGradient linearGradient2 = new LinearGradient((LoadCircleView.getViewWidth(this.loadCircleView) / 2) - LoadCircleView.getRadius(this.loadCircleView), 0.0f, (LoadCircleView.getViewWidth(this.loadCircleView) / 2) + LoadCircleView.getRadius(this.loadCircleView), 0.0f, color2, this.loadCircleView.getResources().getColor(VoiceResources.ColorIds.mms_voice_secondary_end), Shader.TileMode.MIRROR);
            LoadCircleView.getOuterPaint(this.loadCircleView).setShader(linearGradient2);
        }
    }
}
