/*
 * Drives a view's height from an integer ValueAnimator, writing each frame's value into the stored
 * layout params and reapplying them.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.titan.runtime.Interceptable;

public class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static Interceptable $ic;
    public final SwipeDismissTouchListener owner;
    public final ViewGroup.LayoutParams layoutParams;
    public final View view;

    public HeightUpdateListener(SwipeDismissTouchListener owner, ViewGroup.LayoutParams layoutParams, View view) {
        this.owner = owner;
        this.layoutParams = layoutParams;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29785, this, valueAnimator) != null) {
            return;
        }
        // The cast needs an int-valued animator such as ValueAnimator.ofInt, and a float value
        // would throw ClassCastException.
        layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
        // Reassigning the params asks the view to lay out again at the new height.
        view.setLayoutParams(layoutParams);
    }
}
