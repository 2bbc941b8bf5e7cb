/*
 * Creates the feed tab fragment for the "mini_video" channel and supplies a MiniVideoFeedPageView
 * as its page. newInstance copies the tab id and title into the new fragment, together with the
 * arguments bundle. The base fragment later calls createPageViewImpl, which opens the page with
 * the fragment's activity and those arguments.
 */
package com.baidu.searchbox.home.feed.video.mini;

import android.os.Bundle;

import com.baidu.searchbox.feed.tab.base.NAFeedFragment;
import com.baidu.searchbox.feed.tab.model.TabInfo;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Feed tab fragment for the "mini_video" tab. Its page view is a MiniVideoFeedPageView.
 */
public class MiniVideoFragment extends NAFeedFragment {
    public static Interceptable $ic;

    public static MiniVideoFragment newInstance(TabInfo tabInfo, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(20665, null, tabInfo, bundle);
            if (result != null) {
                return (MiniVideoFragment) result.objValue;
            }
        }
        // tabInfo is dereferenced below, so newInstance needs a non-null TabInfo; the bundle goes
        // to setArguments exactly as passed in.
        MiniVideoFragment fragment = new MiniVideoFragment();
        fragment.setTabType("mini_video");
        fragment.setPageMode(2);
        fragment.setArguments(bundle);
        fragment.setChannelId(tabInfo.mId);
        fragment.setChannelTitle(tabInfo.mTitle);

        return fragment;
    }

    @Override
    protected FeedFlowView createPageViewImpl(Bundle arguments) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(20672, this, arguments);
            if (result != null) {
                return (FeedFlowView) result.objValue;
            }
        }
        // The page view is built with fromType 1 and opened right away; the two middle openPage
        // arguments are passed as null.
        FeedFlowView feedFlowView = new MiniVideoFeedPageView(1);
        if (feedFlowView != null) {
            feedFlowView.openPage(getActivity(), null, null, arguments);
        }
        return feedFlowView;
    }

    @Override
    public void reportChannelEvent(String eventid, String pageRange) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(20664, this, eventid, pageRange) != null) {
            return;
        }
        // Channel events are forwarded unchanged to the base fragment.
        super.reportChannelEvent(eventid, pageRange);
    }
}
