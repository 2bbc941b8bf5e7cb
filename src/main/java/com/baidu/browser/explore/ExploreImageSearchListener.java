/*
 * Serves the image-search module from the explore view's window. The search location comes from
 * the window's frame view. Image search may show only while no search bubble is on screen.
 * Non-empty tip text goes into the frame view's search box. Each step walks the window, frame view
 * and search box chain and stops at the first null without reporting anything.
 */
package com.baidu.browser.explore;

import android.graphics.Point;
import android.text.TextUtils;

import com.baidu.searchbox.schemedispatch.united.module.ImageSearchModule;
import com.baidu.searchbox.searchbubble.SearchBubbleController;

public class ExploreImageSearchListener implements ImageSearchModule.ImageSearchCallback {

    public final BdExploreView exploreView;

    public ExploreImageSearchListener(BdExploreView bdExploreView) {
        this.exploreView = bdExploreView;
    }

    @Override
    public Point getImageSearchLocation() {
        if (exploreView.mBdWindow != null ) {
            if (exploreView.mBdWindow.getFrameView() != null) {
                return exploreView.mBdWindow.getFrameView().getImageSearchLocation();
            }
        }
        // Null means no location is available because the window or the frame view is missing.
        return null;
    }

    @Override
    public boolean canShowImageSearch() {
        return !SearchBubbleController.getInstance().isShowing();
    }

    @Override
    public void onImageSearchTips(String searchTips) {
        if (!TextUtils.isEmpty(searchTips)) {
            if (exploreView.mBdWindow != null ) {
                if (exploreView.mBdWindow.getFrameView() != null) {
                    if (exploreView.mBdWindow.getFrameView().getSearchbox() != null) {
                        exploreView.mBdWindow.getFrameView().getSearchbox().setImageSearchTipValues(searchTips);
                    }
                }
            }
        }
    }

}
