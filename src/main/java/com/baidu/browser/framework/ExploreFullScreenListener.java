/*
 * Forwards each full-screen mode change reported by the explore view straight to the owning
 * window.
 */
package com.baidu.browser.framework;

import com.baidu.browser.explore.BdExploreView;
import com.baidu.titan.runtime.Interceptable;

public class ExploreFullScreenListener implements BdExploreView.ExploreCallback {
    /* Interceptable: generated interceptable class header */
    public static Interceptable $ic;

    public final BdWindow bdWindow;

    public ExploreFullScreenListener(BdWindow window) {
        this.bdWindow = window;
    }

    @Override
    public void onFullScreenModeChanged(boolean isFullScreen) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(8774, this, isFullScreen) != null) {
            return;
        }
        // The flag passes through unchanged, so the window alone decides what each state means.
        bdWindow.setFullScreenMode(isFullScreen);
    }
}
