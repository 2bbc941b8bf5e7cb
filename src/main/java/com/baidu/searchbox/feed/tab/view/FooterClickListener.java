/*
 * Handles clicks on the list's extra views: a timeline tip refreshes the feed with source "2", and
 * the footer either loads more after the last item or refreshes, depending on its state.
 */
package com.baidu.searchbox.feed.tab.view;

import android.view.View;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.widget.feedflow.BaseTimeLine;
import com.baidu.searchbox.feed.widget.feedflow.FeedFooterView;

import java.util.List;

public class FooterClickListener implements View.OnClickListener{

    public final BaseFeedPageView.ExtraViewHolder holder;
    public final BaseFeedPageView pageView;

    public FooterClickListener(BaseFeedPageView.ExtraViewHolder holder, BaseFeedPageView pageView){
        this.holder = holder;
        this.pageView = pageView;
    }

    @Override
    public void onClick(View targetView) {
        if (targetView instanceof BaseTimeLine) {
            //one line tip
            holder.pageView.refreshFeed("2", true);
        } else if (targetView instanceof FeedFooterView) {
            //bottom tip
            switch (holder.pageView.footerView.getState()){
                // In state 3, a non-empty list continues loading from its last model, and an empty
                // one falls back to a refresh with source "3". A null adapter or item list makes
                // the click do nothing.
                case 3:
                    if (holder.pageView.adapter != null && holder.pageView.adapter.getFeedItems() != null) {
                        List<FeedBaseModel> models = holder.pageView.adapter.getFeedItems();
                        int size = models.size();
                        if (size > 0) {
                            holder.pageView.loadMore(models.get(size - 1), true);
                        } else {
                            holder.pageView.refreshFeed("3", true);
                        }
                    }
                    break;
                // States other than 3 and 4 ignore the click.
                case 4:
                    holder.pageView.refreshFeed("3", true);
                    break;
            }
        }
    }
}
