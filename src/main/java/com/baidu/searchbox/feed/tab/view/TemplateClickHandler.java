/*
 * Routes clicks inside a feed template to the page view according to the clicked view's type or
 * id. Anything not matched counts as an item tap. The item comes from the view's tag, and the
 * position comes from the holder's layout position at click time. After an item tap with no item
 * or no item data, an exception record is submitted to the "feedflow" reliability stats.
 */
package com.baidu.searchbox.feed.tab.view;

import android.view.View;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemData;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.feed.template.FeedTemplate;
import com.baidu.searchbox.feed.template.FeedTemplateImpl;
import com.baidu.searchbox.feed.template.interfaces.VideoController;

/**
 * Template on click listener
 */
public class TemplateClickHandler implements FeedTemplateImpl.ChildClickListener {

    public final BaseFeedPageView.TemplateViewHolder holder;
    public final BaseFeedPageView pageView;
    public final FeedTemplate templateView;

    public TemplateClickHandler(BaseFeedPageView.TemplateViewHolder holder, BaseFeedPageView pageView, FeedTemplate view) {

        this.holder = holder;
        this.pageView = pageView;
        this.templateView = view;
    }

    @Override
    public void onClick(View v) {

        // RecyclerView returns NO_POSITION (-1) here when the holder has no layout position, and
        // that value is passed on unchanged.
        final int pos = holder.getLayoutPosition();
        // The tag is cast without a check, and a null tag yields a null item that still reaches
        // the handlers below.
        FeedBaseModel item = (FeedBaseModel) v.getTag();

        int id = v.getId();
        boolean itemTap = false;
        // The controller check comes first, so a VideoController view plays even if its id matches
        // one of the ids below.
        if (v instanceof VideoController) {
            holder.pageView.playItem(templateView, item, pos);
        } else if (id == FeedResources.IdRes.feed_template_base_delete_id || id == FeedResources.IdRes.tab_video_more_image) {
            holder.pageView.showFeedbackPopup(item, v, pos);
        } else if (id == FeedResources.IdRes.feed_template_additional_bar) {
            holder.pageView.shareItem(item);
        } else if (id == FeedResources.IdRes.feed_template_big_image_banner_btn_id) {
            holder.pageView.dislikeItem(pos, item);
        } else if (id == FeedResources.IdRes.tab_video_author_image || id == FeedResources.IdRes.tab_video_author_text) {
            holder.pageView.reportItemClick(item, pos);
        } else if (id == FeedResources.IdRes.feed_tpl_po_text_link_close) {
            // Unlike the other branches, the close link is handled by the holder itself rather
            // than the page view.
            holder.onDislikeClick(item, v, pos);
        } else {
            holder.pageView.handleItemTap(item, templateView, pos);
            itemTap = true;
        }

        // handleItemTap above already runs the item's command. An item tap without an item or
        // itemData records a type 18 event with code 333.
        if (itemTap && (item == null || item.itemData == null)) {
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.type = 18;
            // A missing item is described as "null", and an item without data is described by its
            // id; both cases get the message "command unavailable".
            if (item == null) {
                reportEvent.description = "null";
                reportEvent.message = "command unavailable";
            } else {
                if (item.itemData == null) {
                    reportEvent.description = item.id;
                    reportEvent.message = "command unavailable";
                } else {
                    reportEvent.description = item.id;
                    reportEvent.message = (item.itemData.cmd);
                }
            }
            ReliabilityStatsManager.createStats("feedflow").addException(reportEvent)
                    .submitLastException("333").end();
        }
    }
}
