/*
 * Click handler for one image in a carousel that runs the item's command. It then sends an
 * "oper_car_clk" statistic with the item's index and reports a "clk" action. Each listener is
 * bound at creation to one view, command, model and index.
 */
package com.baidu.searchbox.feed.template;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;

public class CarouselItemClickListener implements View.OnClickListener {

    /**
     * The View Group where clicked item is in it
     */
    public final FeedCarouselImgView carouselView;

    /**
     * The cmd that related to clicked item
     */
    public final String cmd;
    public final FeedBaseModel feedItem;

    public final int index;

    public CarouselItemClickListener(FeedCarouselImgView carouselView, String cmd, FeedBaseModel feedItem, int index) {
        this.carouselView = carouselView;
        this.cmd = cmd;
        this.feedItem = feedItem;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // An empty or null command makes the click do nothing, with no command and no statistics.
        if(!TextUtils.isEmpty(cmd)) {
            FeedState.getFeedContext().invokeCommand(carouselView.getContext(), cmd);
            carouselView.sendStatistic(feedItem, "oper_car_clk", index);
            // The report uses the model's own position, while the statistic above uses the
            // listener's index in the carousel.
            FeedDataReportUtils.reportAction(feedItem, null, "clk", feedItem.position, null);
        }
    }
}
