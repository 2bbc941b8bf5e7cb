/*
 * Toggles full-screen mode from the floating button. A click reports the new mode to the callback
 * and sends event 2 on entering or event 1 on leaving. It then flips mFullScreenByWise and
 * refreshes the icon. The close button sends only event 3.
 */
package com.baidu.browser.explore;

import com.baidu.searchbox.lightbrowser.FullScreenFloatView;

public class FloatViewClickListener implements FullScreenFloatView.FloatViewClickListener {

    public final BdExploreView exploreView;

    public FloatViewClickListener(BdExploreView bdExploreView) {
        this.exploreView = bdExploreView;
    }

    @Override
    public void onClick() {
        if (exploreView.mFullScreenByWise) {
            if (exploreView.callback != null) {
                exploreView.callback.onFullScreenModeChanged(false);
            }
            exploreView.sendFullScreenEvent(1);
            exploreView.mFullScreenByWise = false;
        } else {
            if (exploreView.callback != null) {
                exploreView.callback.onFullScreenModeChanged(true);
            }
            exploreView.sendFullScreenEvent(2);
            exploreView.mFullScreenByWise = true;
        }

        // This runs after the flag flip, so the icon gets the new state: a flag that was false
        // arrives here as true.
        exploreView.updateFullScreenIcon(exploreView.mFullScreenByWise);
    }

    @Override
    public void onCloseClick() {
        exploreView.sendFullScreenEvent(3);
    }

}
