package com.baidu.searchbox.ui.multiwindow;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

/**
 * The listener of tab show animation.
 */
public class TabShowAnimationListener implements Animation.AnimationListener {
    /**
     * Runtime interceptor used to patch methods; null when unpatched.
     */
    public static Interceptable $ic;

    /**
     * The tab associated with this show listener.
     */
    public final WindowTab tab;

    /**
     * Construction method.
     * 
     * @param tab
     *            The tab associated with this show listener.
     */
    public TabShowAnimationListener(WindowTab tab) {
        this.tab = tab;
    }

    /**
     * {@inheritDoc}
     * 
     * @param animation
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Do nothing
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(7898, this, animation);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * @param animation
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
        // Do nothing.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(7897, this, animation);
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
        if (interceptable != null && interceptable.invokeL(7896, this, animation) != null) {
            return;
        }
        // Posted rather than called directly, so onTabShown runs after this animation callback
        // returns, from the tab's message queue.
        this.tab.post(new TabShowFinishTask(this));
    }

}
