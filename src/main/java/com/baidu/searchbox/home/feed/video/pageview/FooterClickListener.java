/*
 * Click handler shared by the timeline view and the feed footer. A timeline click requests a
 * refresh. A footer click acts only in footer state 3, where it loads more after the last item, or
 * refreshes when the list is empty.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.widget.feedflow.BaseTimeLine;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class FooterClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final VideoFeedPageView.FooterHolder outer;
    public final VideoFeedPageView feed;

    public FooterClickListener(VideoFeedPageView.FooterHolder footerHolder, VideoFeedPageView videoFeedPageView) {
        this.outer = footerHolder;
        this.feed = videoFeedPageView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20371, this, view) == null) {
            // The view's type is tested before its state, so a timeline view always takes the
            // refresh path with source "2".
            if (view instanceof BaseTimeLine) {
                this.outer.pageView.requestRefresh("2", true);
            } else if (view instanceof FeedFooterView) {
                // Only state 3 is handled; a click in any other footer state does nothing.
                switch (this.outer.pageView.footerView.getState()) {
                    case 3:
                        // If the adapter or its list is null, the click is dropped and no request
                        // is made.
                        if (this.outer.pageView.feedAdapter != null && this.outer.pageView.feedAdapter.getFeedList() != null) {
                            List list = this.outer.pageView.feedAdapter.getFeedList();
                            int size = list.size();
                            // With items, the preload continues from the last one; for example,
                            // with 20 items it uses get(19). An empty list falls back to a refresh
                            // with source "3".
                            if (size > 0) {
                                this.outer.pageView.requestPreload((FeedBaseModel) list.get(size - 1), true);
                                return;
                            } else {
                                this.outer.pageView.requestRefresh("3", true);
                                return;
                            }
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }
}
