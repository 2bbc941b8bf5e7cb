/*
 * Adapts Android's Animation.AnimationListener to the one-method
 * FeedSearchAnimator.OnAnimationEndListener. Only the end event is forwarded; start and repeat do
 * nothing beyond the hook check. Each method first offers the call to the static $ic hook and
 * returns early when that hook yields a non-null result.
 */
package com.baidu.searchbox.home.feed.util;

import android.util.Log;
import android.view.animation.Animation;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

public final class FeedAnimationListener implements Animation.AnimationListener {
    public static Interceptable $ic;

    /**
     * May be null, and onAnimationEnd then does nothing. This lets animateViews wrap a null
     * listener without its own check.
     */
    public final FeedSearchAnimator.OnAnimationEndListener callback;
    public FeedAnimationListener(FeedSearchAnimator.OnAnimationEndListener listener) {
        callback = listener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19843, this, animation) != null) {
            return;
        }
        if (callback != null) {
            callback.onAnimationEnd();
            if (AppContextHolder.DEBUG) {
                Log.d("animate_tag", "onAnimationEnd");
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19844, this, animation) != null) {
            return;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(19845, this, animation) != null) {
            return;
        }
    }
}
