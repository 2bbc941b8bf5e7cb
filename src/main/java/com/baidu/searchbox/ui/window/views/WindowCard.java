package com.baidu.searchbox.ui.window.views;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

/**
 * Where one card of the window stack sits: its place along the stack (p, 0 for the first card),
 * its offset from the top, its size and its height over the cards below it.
 */
public class WindowCard {
    public float p;
    public int translationY;
    public float translationZ;
    public float scale = 1f;
    public boolean visible;

    /**
     * Moves the view to this place, at once when duration is 0 or less. With allowLayers the
     * move is drawn in a hardware layer; with allowShadows the card is raised over those below.
     */
    public void applyToView(View v, int duration, Interpolator interpolator, boolean allowLayers,
            boolean allowShadows, ValueAnimator.AnimatorUpdateListener updateCallback) {
        float z = allowShadows ? translationZ : 0f;
        if (duration > 0) {
            ViewPropertyAnimator animator = v.animate().translationY(translationY).translationZ(z)
                    .scaleX(scale).scaleY(scale).setDuration(duration).setInterpolator(interpolator)
                    .setStartDelay(0);
            if (allowLayers) {
                animator.withLayer();
            }
            animator.setUpdateListener(updateCallback);
            animator.start();
        } else {
            v.setTranslationY(translationY);
            v.setTranslationZ(z);
            v.setScaleX(scale);
            v.setScaleY(scale);
        }
        v.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /** Puts the view back where a card starts: no offset, full size, shown. */
    public static void reset(View v) {
        v.animate().cancel();
        v.setTranslationX(0f);
        v.setTranslationY(0f);
        v.setTranslationZ(0f);
        v.setScaleX(1f);
        v.setScaleY(1f);
        v.setAlpha(1f);
        v.setVisibility(View.VISIBLE);
    }
}
