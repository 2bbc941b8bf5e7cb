/*
 * Once scrolling stops, reports the ext values of TabRecommendCardView items that have become
 * visible for the first time. The hasDisplayed flag on each TabItem records what was already sent,
 * so later stops report only new items.
 */
package com.baidu.searchbox.feed.template.tabopt;

import android.support.v7.widget.RecyclerView;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.tabgroup.TabItem;

import org.json.JSONArray;

public class TabRecommendScrollListener extends RecyclerView.OnScrollListener {
    public final TabRecommendCardView cardView;
    public final FeedBaseModel feedModel;
    public TabRecommendScrollListener(TabRecommendCardView cardView, FeedBaseModel feedModel) {
        this.cardView = cardView;
        this.feedModel = feedModel;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // stop scrolling
            int lastVisiblePosition = TabRecommendCardView.getFeedWidget(cardView).findLastVisibleItemPosition();
            JSONArray extJsonArr = new JSONArray();
            // Walks positions 0 through the last visible one inclusive. With last visible 3 and
            // items 0 and 1 already flagged, only the ext values of items 2 and 3 are collected. A
            // position of -1 makes the loop run zero times.
            for (int i = 0; i < (lastVisiblePosition + 1); i++) {
                TabItem item = TabRecommendCardView.getItems(cardView).get(i);
                if (!item.hasDisplayed) {
                    extJsonArr.put(item.ext);
                    item.hasDisplayed = true;
                }
            }
            // send the ext info for showing
            if (extJsonArr.length() > 0) {
                TabRecommendCardView.reportUserScroll(cardView, feedModel.id, extJsonArr.toString());
            }
        }
    }
}
