/*
 * Reacts to drag events of the picture DragView. Closing the drag finishes the activity, and each
 * position change updates group visibility and then the background alpha for that position.
 */
package com.baidu.searchbox.discovery.ad;

import com.baidu.searchbox.discovery.picture.DragView;

/**
 * Callback for drag view events
 */
public class AtlasDragCallback extends DragView.DragViewListenerAdapter {
    public final AdAtlasActivity activity;

    public AtlasDragCallback(AdAtlasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        activity.finish();
    }

    @Override
    public void onPositionChanged(int position) {
        AdAtlasActivity.applyGroupVisibilityStatic(activity, position);
        AdAtlasActivity.updateBackgroundAlphaStatic(activity, position);
    }
}
