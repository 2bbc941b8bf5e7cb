/*
 * Ties the status bar of ShortVideoDetailActivity to a SlidingPaneLayout: any slide movement shows
 * the status bar, and closing the pane hides it again. Opening the pane changes nothing beyond the
 * interceptor call.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

import com.baidu.searchbox.widget.SlidingPaneLayout;
import com.baidu.titan.runtime.Interceptable;

public class StatusBarPanelSlideListener implements SlidingPaneLayout.PanelSlideListener {
    public static Interceptable $ic;
    public final ShortVideoDetailActivity activity;

    public StatusBarPanelSlideListener(ShortVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelClosed(View panel) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(19453, this, panel) == null) {
            this.activity.hideStatusBar();
        }
    }

    @Override
    public void onPanelOpened(View panel) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(19454, this, panel);
        }
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = panel;
            args[1] = slideOffset;
            if (interceptable.invokeCommon(19455, this, args) != null) {
                return;
            }
        }
        // This runs on every slide step, so showStatusBar is called repeatedly during a drag;
        // slideOffset is not used.
        this.activity.showStatusBar();
    }
}
