/*
 * Copies each animated float into the view through VoiceAnimView.setRate and schedules a redraw
 * with postInvalidate, which may be called from any thread.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.ValueAnimator;

public class VoiceAnimFrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final VoiceAnimView animView;

    public VoiceAnimFrameUpdateListener(VoiceAnimView view) {
        animView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        VoiceAnimView.setRate(animView, (float) animation.getAnimatedValue());
        animView.postInvalidate();
    }
}
