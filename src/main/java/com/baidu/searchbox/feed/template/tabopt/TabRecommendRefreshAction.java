package com.baidu.searchbox.feed.template.tabopt;

import android.view.View;

import com.baidu.searchbox.feed.event.FeedEvent;

import rx.functions.Action1;

/**
 * Re-applies the add state of the view's current item to its button on an event. Views that are not visible are left
 * as they are.
 */
public class TabRecommendRefreshAction implements Action1 {
    public final TabRecommendItemView itemView;

    public TabRecommendRefreshAction(final TabRecommendItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void call(Object event) {
        // The subscription must deliver only FeedEvent; any other type throws ClassCastException.
        refreshIfVisible((FeedEvent) event);
    }

    public void refreshIfVisible(FeedEvent event) {
        if (itemView.getVisibility() == View.VISIBLE) {
            itemView.setOptButtonStatus(itemView.itemModel);
        }
    }
}
