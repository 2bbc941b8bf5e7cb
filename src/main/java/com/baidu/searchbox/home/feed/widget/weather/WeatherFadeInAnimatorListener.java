/*
 * Animator listener for the weather view's fade-in. The view is disabled while the animation runs,
 * so it does not react to input mid-fade, and it is re-enabled when the animation ends or is
 * cancelled. On cancel the alpha is also forced to fully opaque. Repeats do nothing beyond the
 * hook call.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.animation.Animator;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class WeatherFadeInAnimatorListener implements Animator.AnimatorListener {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final HomeWeatherView view;

    public WeatherFadeInAnimatorListener(final HomeWeatherView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22439, this, animator) == null) {
            if (HomeWeatherView.DEBUG) {
                Log.d("HomeWeatherView", "initFadeInAnim onAnimationStart ");
            }
            view.setEnabled(false);
        }
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22437, this, animator) == null) {
            if (HomeWeatherView.DEBUG) {
                Log.d("HomeWeatherView", "initFadeInAnim onAnimationEnd ");
            }
            view.setEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22436, this, animator) == null) {
            if (HomeWeatherView.DEBUG) {
                Log.d("HomeWeatherView", "initFadeInAnim onAnimationCancel ");
            }
            // A cancelled fade-in stops at whatever alpha it reached, for example 0.4, so forcing
            // 1.0 leaves the view fully visible; cancel() also delivers onAnimationEnd, which
            // re-enables the view a second time harmlessly.
            view.setAlpha(1.0f);
            view.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
        Interceptable interceptable = $ic;
        // No default body here: only the hook runs, if one is installed, and its result is
        // ignored.
        if (interceptable != null) {
            interceptable.invokeL(22438, this, animator);
        }
    }
}
