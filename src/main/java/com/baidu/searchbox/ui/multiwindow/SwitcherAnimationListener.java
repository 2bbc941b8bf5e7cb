package com.baidu.searchbox.ui.multiwindow;

import android.view.View;
import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

/**
 * The listener of tab switcher animation.
 */
public class SwitcherAnimationListener implements Animation.AnimationListener {
    /**
     * Runtime interceptor used to patch methods; null when unpatched.
     */
    public static Interceptable $ic;

    public final TabSwitcher switcher;

    /**
     * Construction method.
     * 
     * @param switcher
     *            The tab switcher associated with this listener.
     */
    public SwitcherAnimationListener(TabSwitcher switcher) {
	this.switcher = switcher;
    }

    /**
     * {@inheritDoc}
     * 
     * @param animation
     */
    @Override
    public void onAnimationStart(Animation animation) {
	// Start and repeat only give the interceptor a chance to run; its result is ignored because
	// there is no body to replace.
	Interceptable interceptable = $ic;
	if (interceptable != null) {
	    interceptable.invokeL(7893, this, animation);
	}
    }

    /**
     * {@inheritDoc}
     * 
     * @param animation
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
	Interceptable interceptable = $ic;
	if (interceptable != null) {
	    interceptable.invokeL(7892, this, animation);
	}
    }

    /**
     * {@inheritDoc}
     * 
     * @param animation
     */
    @Override
    public void onAnimationEnd(Animation animation) {
	Interceptable interceptable = $ic;
	if (interceptable != null && interceptable.invokeL(7891, this, animation) != null) {
	    return;
	}
	// When the switcher animation ends, the switcher is made visible, marked ready and no longer
	// animating, in that order.
	TabSwitcher.setSwitcherVisibility(this.switcher, View.VISIBLE);
	TabSwitcher.setReady(this.switcher, true);
	TabSwitcher.setAnimating(this.switcher, false);
    }
}
