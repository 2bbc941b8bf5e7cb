/*
 * Forwards each animated value to VoiceAnimView.setRate before calling postInvalidate, so the rate
 * is set before the redraw it requests runs.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.ValueAnimator;

public class VoiceAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VoiceAnimView animView;

    public VoiceAnimUpdateListener(VoiceAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        VoiceAnimView.setRate(animView, (float) animation.getAnimatedValue());
        animView.postInvalidate();
    }
}
