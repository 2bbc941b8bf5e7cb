/*
 * Animator listener for the weather view's fade-out. The view is disabled during the animation.
 * When the animation ends or is cancelled, updateView() refreshes the view's contents and then the
 * view is re-enabled, so both finishing paths leave the new content in place.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.animation.Animator;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

public class WeatherFadeOutAnimatorListener implements Animator.AnimatorListener {
    // Titan hotfix hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final HomeWeatherView view;

    public WeatherFadeOutAnimatorListener(final HomeWeatherView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22444, this, animator) == null) {
            if (HomeWeatherView.DEBUG) {
                Log.d("HomeWeatherView", "initFadeOutAnim onAnimationStart  ");
            }
            view.setEnabled(false);
        }
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22442, this, animator) == null) {
            if (HomeWeatherView.DEBUG) {
                Log.d("HomeWeatherView", "initFadeOutAnim   onAnimationEnd ");
            }
            // updateView runs before setEnabled(true), so the view accepts input only once its new
            // content is in place.
            view.updateView();
            view.setEnabled(true);
        }
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22441, this, animator) == null) {
            if (HomeWeatherView.DEBUG) {
                Log.d("HomeWeatherView", "initFadeOutAnim  onAnimationCancel ");
            }
            // A cancelled fade-out still applies the content change. Because Animator.cancel()
            // also delivers onAnimationEnd, updateView can run twice for one cancelled fade and
            // must tolerate that.
            view.updateView();
            view.setEnabled(true);
        }
    }

    @Override
    public void onAnimationRepeat(final Animator animator) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(22443, this, animator);
        }
    }
}
