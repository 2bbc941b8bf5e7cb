/*
 * Channel page whose empty view shows its redirect text and routes the link click to
 * NoDataClickListener, which refreshes the channel.
 */
package com.baidu.searchbox.feed.tab.view;

import android.view.View;

import com.baidu.searchbox.feed.widget.feedflow.FeedFullScreenNoDataView;

public class NoDataPageView extends ChannelFeedPageView {

    @Override
    protected View createEmptyView() {
        // The cast requires the parent's empty view to be a FeedFullScreenNoDataView.
        FeedFullScreenNoDataView view = (FeedFullScreenNoDataView) super.createEmptyView();
        view.setRedirectTextVisibility(View.VISIBLE);
        view.setHyperLinkListener(new NoDataClickListener(this));
        return view;
    }
}
