/*
 * Calls VoiceAnimView.callStartListening(animView, false) when the animator ends.
 * Animator.cancel() also reports onAnimationEnd, so this runs after a cancel too.
 */
package com.baidu.searchbox.echoshow.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class VoiceAnimEndListener extends AnimatorListenerAdapter {

    public final VoiceAnimView animView;

    public VoiceAnimEndListener(VoiceAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        VoiceAnimView.callStartListening(animView, false);
    }
}
