/*
 * Relays scroll progress and scroll end from a LightBrowserView to the MultiViewLayout it was
 * built with. Progress is handled by the layout's static helpers. When a scroll ends, the layout
 * may start a fling, but only under the conditions checked in onScrollFinish.
 */
package com.baidu.searchbox.sociality.bdcomment.mutilview;

import com.baidu.searchbox.lightbrowser.LightBrowserView;

public class BrowserScrollListener implements ScrollStateListener {
    public final MultiViewLayout layout;
    public final LightBrowserView browserView;

    public BrowserScrollListener(MultiViewLayout layout, LightBrowserView browserView) {
        this.layout = layout;
        this.browserView = browserView;
    }

    @Override
    public void onScrollProgress(int distance) {
        // The layout is prepared before each distance is applied, so the preparation step runs on
        // every progress callback, not only on the first one.
        MultiViewLayout.prepareBrowserScroll(layout);
        MultiViewLayout.handleBrowserScroll(layout, distance);
    }

    @Override
    public void onScrollFinish(int velocity) {
        MultiViewLayout.finishBrowserScroll(layout);
        if (!MultiViewLayout.isSwitching(layout)) {
            if (MultiViewLayout.isSwitchEnabled(layout)) {
                // Each early return leaves the layout where it is. The layout must sit at the
                // browser position, and the browser view must be at least the layout's minimum
                // switch height.
                if (MultiViewLayout.getScrollPosition(layout) != MultiViewLayout.getBrowserPosition()) {
                    return;
                }
                if (browserView.getHeight() < MultiViewLayout.getMinSwitchHeight(layout)) {
                    return;
                }
                // The speed is compared in either direction. For example, -3000 against a minimum
                // of 2000 sets target 1 and flings, while 1500 does nothing.
                if (Math.abs(velocity) > MultiViewLayout.getMinFlingVelocity(layout)) {
                    MultiViewLayout.setScrollTarget(layout, 1);
                    MultiViewLayout.fling(layout, velocity);
                }
            }
        }
    }
}
