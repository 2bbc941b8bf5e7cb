/*
 * Forwards each animated Float value from a ValueAnimator to RefreshingAnimView.updateAnimValue,
 * which decides how that value affects the view.
 */
package com.baidu.searchbox.ui.pullrefresh;

import android.animation.ValueAnimator;

import com.baidu.titan.runtime.Interceptable;

public class RefreshAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final RefreshingAnimView animView;

    public RefreshAnimUpdateListener(RefreshingAnimView animView) {
        this.animView = animView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(8298, this, animation) == null) {
            // The cast needs an animator built with float values; an int animator would throw
            // ClassCastException here.
            float t = ((Float) animation.getAnimatedValue()).floatValue();
            RefreshingAnimView.updateAnimValue(this.animView, t);
        }
    }
}
