/*
 * Handles clicks inside a feed template row. The click is routed to a page-view action chosen by
 * the clicked view: play video, popups, channel open, dislike, or the default item click. After
 * that action, the item's command is run through the feed context. If the command cannot run, a
 * reliability exception is reported.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.template.FeedTemplate;
import com.baidu.searchbox.feed.template.FeedTemplateImpl;
import com.baidu.searchbox.feed.template.interfaces.VideoController;
import com.baidu.titan.runtime.Interceptable;

public class ItemClickListener implements FeedTemplateImpl.ChildClickListener {
    public static Interceptable $ic;
    public final VideoFeedPageView.TemplateHolder holder;
    public final VideoFeedPageView feed;
    public final FeedTemplate template;

    public ItemClickListener(VideoFeedPageView.TemplateHolder templateHolder, VideoFeedPageView videoFeedPageView, FeedTemplate feedTemplate) {
        this.holder = templateHolder;
        this.feed = videoFeedPageView;
        this.template = feedTemplate;
    }

    @Override // com.baidu.searchbox.feed.template.FeedTemplateImpl.ChildClickListener
    public void onClick(View view) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(20364, this, view) == null) {
            // The position is read once, before any action runs, so every branch receives the same
            // index.
            int layoutPosition = this.holder.getLayoutPosition();
            // The model comes from the view's tag and may be null; the later checks deal with that
            // case.
            FeedBaseModel feedBaseModel = (FeedBaseModel) view.getTag();
            boolean commandUnavailable = false;
            int id = view.getId();
            // The VideoController type check runs before any id comparison, so such a view always
            // plays the video whatever its id.
            if (view instanceof VideoController) {
                this.holder.pageView.playVideo(this.template, feedBaseModel, layoutPosition);
            } else if (id == R.id.feed_template_base_delete_id || id == R.id.tab_video_more_image) {
                this.holder.pageView.showFeedPopup(feedBaseModel, view, layoutPosition);
            } else if (id == R.id.feed_template_additional_bar) {
                this.holder.pageView.openNewsChannel(feedBaseModel);
            } else if (id == R.id.feed_template_big_image_banner_btn_id) {
                this.holder.pageView.onNewsDislike(layoutPosition, feedBaseModel);
            } else if (id == R.id.feed_tpl_po_text_link_close) {
                // This dislike is handled by the row holder itself, unlike the other cases, which
                // go to the page view.
                this.holder.onDislike(feedBaseModel, view, layoutPosition);
            } else if (id == R.id.feed_tab_mini_video_dislike) {
                this.holder.pageView.showItemPopup(feedBaseModel, view, layoutPosition);
            } else {
                // Any view id not listed above falls through to the generic item click.
                this.holder.pageView.handleItemClick(feedBaseModel, this.template, layoutPosition);
            }
            // The command runs after every branch above, including the popup and dislike cases. It
            // counts as unavailable when the model or its itemData is null, or when invokeCommand
            // returns false.
            if (feedBaseModel == null || feedBaseModel.itemData == null || !FeedState.getFeedContext().invokeCommand(this.holder.pageView.mContext, feedBaseModel.itemData.cmd)) {
                commandUnavailable = true;
            }
            if (commandUnavailable) {
                ReportEvent reportEvent = new ReportEvent();
                // Unavailable commands are all reported with the fixed type 18.
                reportEvent.type = 18;
                // The description and message depend on what is missing. A null model gives "null"
                // and "command unavailable". A model without itemData gives its id and "command
                // unavailable". Otherwise the id and the cmd that failed are used.
                if (feedBaseModel == null) {
                    reportEvent.description = "null";
                    reportEvent.message = "command unavailable";
                } else if (feedBaseModel.itemData == null) {
                    reportEvent.description = feedBaseModel.id;
                    reportEvent.message = "command unavailable";
                } else {
                    reportEvent.description = feedBaseModel.id;
                    reportEvent.message = feedBaseModel.itemData.cmd;
                }
                // The exception is added to the "feedflow" stats and submitted under "333", and
                // then the stats session is ended.
                ReliabilityStatsManager.createStats("feedflow").addException(reportEvent).submitLastException("333").end();
            }
        }
    }
}
