/*
 * Reacts to changes in the linkage container. A positive offset while expanded calls
 * ShortVideoController.applyPlayState(false). While the loading or network error view is visible,
 * the state container's top margin is set to the current player height so those views start below
 * the player.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.home.feed.widget.VideoDetailNaLinkageContainer;

public class VideoDetailLinkageListener implements VideoDetailNaLinkageContainer.LinkageListener {
    public final VideoDetailNaActivity activity;

    public VideoDetailLinkageListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkageChanged(boolean isExpanded, int slideOffset) {
        if (isExpanded && slideOffset > 0) {
            ShortVideoController.applyPlayState(false);
        }
        if ((activity.mLoadingView != null && activity.mLoadingView.getVisibility() == View.VISIBLE)
                || (activity.mNetworkErrorView != null && activity.mNetworkErrorView.getVisibility() == View.VISIBLE)) {
            // The cast relies on stateContainer having RelativeLayout params. Setting them back is
            // what makes the new margin take effect in layout.
            RelativeLayout.LayoutParams errorParams = (RelativeLayout.LayoutParams) activity.stateContainer.getLayoutParams();
            errorParams.topMargin = activity.linkageContainer.getPlayerHeight();
            activity.stateContainer.setLayoutParams(errorParams);
        }
    }
}
