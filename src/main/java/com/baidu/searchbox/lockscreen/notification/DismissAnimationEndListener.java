/*
 * Waits for a view property animation to end and then passes the stored view and target height to
 * the owner's animateDismiss. Start and cancel do nothing beyond the static hook check. In all
 * three methods, a non-null hook result ends the call early.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.os.Build;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class DismissAnimationEndListener implements ViewPropertyAnimatorListener {
    public static Interceptable $ic;
    public final SwipeDismissTouchListener owner;
    public final View view;
    public final int targetHeight;

    public DismissAnimationEndListener(SwipeDismissTouchListener owner, View view, int targetHeight) {
        this.owner = owner;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationStart(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29781, this, view) != null) {
            return;
        }
    }

    @Override
    public void onAnimationEnd(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29780, this, view) != null) {
            return;
        }
        // Below Honeycomb the end event is ignored, so animateDismiss is never reached there.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // Uses the view captured at construction, not the callback's parameter.
            owner.animateDismiss(this.view, targetHeight);
        }
    }

    @Override
    public void onAnimationCancel(View view) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29779, this, view) != null) {
            return;
        }
    }

}
