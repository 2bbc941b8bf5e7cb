/*
 * Keeps a collapsible panel's state in step with its expand or collapse animation. At the start it
 * marks the panel's listener as animating. At the end it flips the expanded flag, clears the
 * animating mark, reports the new state to the listener, detaches the animation from the content
 * view and finally notifies the panel itself.
 */
package com.baidu.searchbox.ui;

import android.view.animation.Animation;

import com.baidu.titan.runtime.Interceptable;

public class CollapsiblePanelAnimationListener implements Animation.AnimationListener {
    // Runtime patch hook; when set, it may take over the methods of this class.
    public static Interceptable $ic;
    public final CollapsiblePanel panel;

    public CollapsiblePanelAnimationListener(CollapsiblePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation p1) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8317, this, p1) != null) {
            return;
        }
        if (CollapsiblePanel.getListener(panel) != null) {
            CollapsiblePanel.getListener(panel).setAnimating(true);
        }
    }

    @Override
    public void onAnimationRepeat(Animation a) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(8316, this, a);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(8315, this, animation) != null) {
            return;
        }
        // The flag flips only when the animation ends, so isExpanded reports the old state while
        // the animation runs, and each end event flips it once more.
        CollapsiblePanel.setExpanded(panel, !CollapsiblePanel.isExpanded(panel));
        if (CollapsiblePanel.getListener(panel) != null) {
            CollapsiblePanel.getListener(panel).setAnimating(false);
            // The flag is read after the flip, so the listener receives the new state.
            CollapsiblePanel.getListener(panel).onExpandedChanged(CollapsiblePanel.isExpanded(panel));
        }
        if (CollapsiblePanel.getContentView(panel) != null) {
            // Removes the finished animation from the content view; this is skipped when the panel
            // has no content view.
            CollapsiblePanel.getContentView(panel).setAnimation(null);
        }

        // This runs whether or not a listener is set.
        panel.notifyStateChanged(CollapsiblePanel.isExpanded(panel));
    }
}
