/*
 * Reports carousel items that first became visible during a user scroll. It acts only when
 * scrolling stops and the model holds a TabImageGroup. It then collects the items not yet marked
 * as displayed and sends them as a user-scroll event.
 */
package com.baidu.searchbox.feed.template;

import android.support.v7.widget.RecyclerView;

import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.tabcard.TabImageGroup;

import org.json.JSONArray;

public class CarouselScrollListener extends RecyclerView.OnScrollListener {

    public final CarouselTemplateView carouselView;

    public CarouselScrollListener(CarouselTemplateView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state counts, so one fling or drag yields at most one report.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            FeedBaseModel model = carouselView.getFeedModel();
            if (model == null || model.itemData == null ||
                    !(model.itemData instanceof TabImageGroup)) {
                return;
            }
            // Collecting also marks the items as displayed, so later scrolls do not report them
            // again.
            JSONArray unExposed = CarouselTemplateView.collectUnexposedItems(carouselView, model);
            // Nothing is sent when every visible item was already reported.
            if (unExposed.length() > 0) {
                CarouselTemplateView.reportUserScroll(carouselView, model.id, unExposed.toString());
            }
        }
    }
}
