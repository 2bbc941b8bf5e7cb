package com.baidu.browser.explore;

import com.baidu.searchbox.lightbrowser.FullScreenFloatView;

/**
 * Toggles the explore view's full-screen mode when the floating button is tapped.
 */
public class FloatViewClickListener implements FullScreenFloatView.OnFloatViewClickListener {

    public final BdExploreView exploreView;

    public FloatViewClickListener(BdExploreView bdExploreView) {
        this.exploreView = bdExploreView;
    }

    @Override
    public void onClick() {
        if (BdExploreView.isFullScreenByWise(exploreView)) {
            if (BdExploreView.getCallback(exploreView) != null) {
                BdExploreView.getCallback(exploreView).onFullScreenModeChanged(false);
            }
            // The callback is told first, then the event is sent, then the flag flips.
            BdExploreView.sendFullScreenEventFor(exploreView, 1);
            BdExploreView.setFullScreenByWiseFlag(exploreView, false);
        } else {
            if (BdExploreView.getCallback(exploreView) != null) {
                BdExploreView.getCallback(exploreView).onFullScreenModeChanged(true);
            }
            BdExploreView.sendFullScreenEventFor(exploreView, 2);
            BdExploreView.setFullScreenByWiseFlag(exploreView, true);
        }

        // Reads the flag after the flip above, so the icon shows the new mode.
        exploreView.updateFullScreenIcon(BdExploreView.isFullScreenByWise(exploreView));
    }

    @Override
    public void onFloatViewAction() {
        BdExploreView.sendFullScreenEventFor(exploreView, 3);
    }

}
