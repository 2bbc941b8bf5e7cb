/*
 * Handles a tap on one carousel child. If the presenter shows a title, the tap is sent to the
 * carousel's own onClick as a whole-card click. Otherwise it posts an ItemViewHolder event of type
 * 8 on RxBus with the position, the child view, the feed model and its channel id.
 */
package com.baidu.searchbox.feed.template;

import android.view.View;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.feed.event.ItemViewHolder;
import com.baidu.searchbox.feed.template.interfaces.ViewClickCallback;

public class CarouselItemActionListener implements ViewClickCallback {

    public final CarouselTemplateView carouselView;

    public CarouselItemActionListener(CarouselTemplateView carouselView) {
        this.carouselView = carouselView;
    }

    @Override
    public void onChildClick(int position, View child) {
        if (carouselView.presenter.showTitle) {
            carouselView.onClick(carouselView);
        } else {
            ItemViewHolder event = new ItemViewHolder(8);
            // The type is set both in the constructor and on the field, and listeners on RxBus
            // read it from the event.
            event.type = 8;
            event.position = position;
            event.view = child;
            event.object = carouselView.presenter.feedModel;
            // The label reads feedModel.channelId, so the presenter's feedModel must be set before
            // any child can be tapped.
            event.label = carouselView.presenter.feedModel.channelId;
            RxBus.post(event);
        }
    }
}
