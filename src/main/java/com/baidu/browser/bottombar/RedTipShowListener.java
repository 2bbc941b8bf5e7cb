package com.baidu.browser.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

/**
 * Listener for the show animation from animateIcon(true). That method disables the view itself
 * before starting, so only the end needs handling here.
 */
public class RedTipShowListener extends AnimatorListenerAdapter {
    public final RedTipImageView redTipView;
    public static Interceptable $ic;

    public RedTipShowListener(RedTipImageView redTipView) {
        this.redTipView = redTipView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7399, this, animation) != null) {
            return;
        }
        super.onAnimationEnd(animation);
        // Runs on normal end and on cancel, restoring touch input and removing the copy so only
        // the scaled icon remains.
        this.redTipView.setEnabled(true);
        RedTipImageView.getIconCopy(this.redTipView).setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7400, this, animation) != null) {
            return;
        }
        // Adds no behaviour beyond the hook check and the superclass call.
        super.onAnimationStart(animation);
    }
}
