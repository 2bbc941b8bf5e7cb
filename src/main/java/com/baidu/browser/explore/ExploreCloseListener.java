/*
 * Closes the window that owns the explore view when a close request arrives by calling its
 * doCloseWindow. Nothing happens while the window reference is null.
 */
package com.baidu.browser.explore;

import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

public class ExploreCloseListener implements OnCloseListener {

    public final BdExploreView exploreView;

    public ExploreCloseListener(BdExploreView bdExploreView) {
        this.exploreView = bdExploreView;
    }

    @Override
    public void onClose() {
        if (exploreView.mBdWindow != null) {
            exploreView.mBdWindow.doCloseWindow();
        }
    }

}
