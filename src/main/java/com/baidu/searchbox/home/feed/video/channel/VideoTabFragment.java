/*
 * Builds the video tab's feed fragment and chooses which page view fills it. newInstance sets the
 * tab type "video", page mode 2, the fragment arguments, and the channel id and title from the
 * TabInfo. The base fragment then calls createPageViewImpl with an extra bundle: channel "daren"
 * gets a mini-video page view, and every other channel gets the standard video page view, which is
 * opened at once. A tab data change turns autoplay off for that tab.
 */
package com.baidu.searchbox.home.feed.video.channel;

import android.os.Bundle;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.tab.base.NAFeedFragment;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;
import com.baidu.searchbox.home.feed.video.pageview.VideoTabPageView;
import com.baidu.searchbox.home.feed.video.mini.MiniVideoFeedPageView;

public class VideoTabFragment extends NAFeedFragment {

    /**
     * info must be non-null because its id and title are read directly; data becomes the
     * fragment's arguments bundle.
     */
    public static VideoTabFragment newInstance(TabInfo info, Bundle data) {
        VideoTabFragment arFragment = new VideoTabFragment();
        arFragment.setTabType("video");
        arFragment.setPageMode(2);
        arFragment.setArguments(data);
        arFragment.setChannelId(info.mId);
        arFragment.setChannelTitle(info.mTitle);
        return arFragment;
    }

    @Override
    protected FeedFlowView createPageViewImpl(Bundle extra) {
        FeedFlowView flowView = null;
        // Calling equals on the literal gives false instead of throwing when extra has no
        // "channelId", but extra itself must be non-null.
        if ("daren".equals(extra.getString("channelId"))) {
            flowView = new MiniVideoFeedPageView(2);
        } else {
            flowView = new VideoTabPageView();
        }
        if (flowView != null) {
            flowView.openPage(getActivity(), null, null, extra);
        }
        return flowView;
    }

    @Override
    public void onTabDataChanged(String tabId, String tabType) {
        super.onTabDataChanged(tabId, tabType);
        // The base handling runs first; after that, autoplay is switched off for tabId in the
        // shared feed context.
        FeedState.getFeedContext().setAutoPlay(tabId, false);
    }

}
