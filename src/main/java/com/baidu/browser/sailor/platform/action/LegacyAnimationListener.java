/*
 * Animation callback for a ViewTransitionTask. When the animation ends on Android versions before
 * Ice Cream Sandwich, it asks MultiWebViewControl to recycle the view tree of the task's host for
 * the task's web view. Each callback first goes to the static interceptor when one is set, and the
 * start and repeat callbacks do nothing else.
 */
package com.baidu.browser.sailor.platform.action;

import android.os.Build;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class LegacyAnimationListener implements Animation.AnimationListener {
    public static Interceptable $ic;

    public final ViewTransitionTask parent;

    public LegacyAnimationListener(ViewTransitionTask parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13388, this, animation) == null) {
            // API level 14 and above skip the recycling entirely, so on those devices nothing
            // happens at animation end.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                MultiWebViewControl.recycleViewTreeOf(this.parent.host, this.parent.settings.webView);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(13389, this, animation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(13390, this, animation);
        }
    }
}
