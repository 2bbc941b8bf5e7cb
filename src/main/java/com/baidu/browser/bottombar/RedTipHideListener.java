/*
 * Listener for the fade started by animateIcon(false): the view is disabled for the fade and, when
 * it ends, re-enabled with its icon copy hidden.
 */
package com.baidu.browser.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class RedTipHideListener extends AnimatorListenerAdapter {
    public final RedTipImageView redTipView;
    public static Interceptable $ic;

    public RedTipHideListener(RedTipImageView redTipView) {
        this.redTipView = redTipView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7403, this, animation) != null) {
            return;
        }
        super.onAnimationStart(animation);
        this.redTipView.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7402, this, animation) != null) {
            return;
        }
        super.onAnimationEnd(animation);
        this.redTipView.setEnabled(true);
        // The copy is reached through the static accessor; hiding it leaves only the faded-in
        // icon. Cancelling the set also calls onAnimationEnd, so this cleanup runs then as well.
        RedTipImageView.getIconCopy(this.redTipView).setVisibility(View.GONE);
    }
}
