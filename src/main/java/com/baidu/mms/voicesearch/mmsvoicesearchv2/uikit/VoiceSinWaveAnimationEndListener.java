/*
 * When the VoiceSinWaveView's animation ends, runs the adapter's default end handling and then
 * notifies the view's wave listener through onWaveEnd, if one is set.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.baidu.titan.runtime.Interceptable;

public class VoiceSinWaveAnimationEndListener extends AnimatorListenerAdapter {
    public static Interceptable $ic;
    public final VoiceSinWaveView voiceSinWaveView;

    public VoiceSinWaveAnimationEndListener(VoiceSinWaveView voiceSinWaveView2) {
        this.voiceSinWaveView = voiceSinWaveView2;
    }

    @Override // android.animation.Animator.AnimatorListener, android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(28971, this, animator) == null) {
            super.onAnimationEnd(animator);
            // A null listener is allowed and the end is then dropped; the listener is fetched
            // twice, so it must not be cleared between the check and the call.
            if (VoiceSinWaveView.getWaveListener(this.voiceSinWaveView) != null) {
                VoiceSinWaveView.getWaveListener(this.voiceSinWaveView).onWaveEnd();
            }
        }
    }
}
