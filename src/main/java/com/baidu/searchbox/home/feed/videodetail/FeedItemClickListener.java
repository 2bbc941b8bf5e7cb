/*
 * Sends clicks on a feed template's child views in the video detail list to the adapter's static
 * handlers. It chooses the handler by view type first, then by view id. The holder, adapter and
 * template are fixed at construction, while the row position and item model are read on each
 * click.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.template.FeedTemplate;
import com.baidu.searchbox.feed.template.FeedTemplateImpl;
import com.baidu.searchbox.feed.template.interfaces.VideoController;

public class FeedItemClickListener implements FeedTemplateImpl.ChildClickListener {
    public final VideoDetailFeedAdapter.FeedItemViewHolder holder;
    public final VideoDetailFeedAdapter controller;
    public final FeedTemplate template;

    public FeedItemClickListener(VideoDetailFeedAdapter.FeedItemViewHolder holder, VideoDetailFeedAdapter controller, FeedTemplate template) {
        this.holder = holder;
        this.controller = controller;
        this.template = template;
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time rather than at construction, so it follows the row's
        // current layout place.
        int position = holder.getLayoutPosition();
        // The clicked view's tag must carry the item model, or this cast throws.
        FeedBaseModel itemInfo = (FeedBaseModel) view.getTag();
        int viewId = view.getId();
        // This type check runs before any id check, so a video controller view always goes to
        // autoplay, whatever its id.
        if ((view instanceof VideoController)) {
            VideoDetailFeedAdapter.autoPlayItemStatic(holder.adapter, template, itemInfo, position);
        } else if (viewId == R.id.feed_template_base_delete_id) {
            holder.showMoreMenu(itemInfo, view, position);
        } else if (viewId == R.id.feed_template_additional_bar) {
            VideoDetailFeedAdapter.openItemPageStatic(holder.adapter, itemInfo);
        } else if (viewId == R.id.feed_template_big_image_banner_btn_id) {
            VideoDetailFeedAdapter.onDislikeStatic(holder.adapter, position, itemInfo);
        } else if (viewId == R.id.tab_video_author_image || viewId == R.id.tab_video_author_text) {
            VideoDetailFeedAdapter.reportItemClickStatic(holder.adapter, itemInfo, position);
        } else if (viewId == R.id.feed_tpl_po_text_link_close) {
            holder.onDislike(itemInfo, view, position);
        } else if (viewId == R.id.other_video_card_action_view) {
            // With no feedback data nothing is sent, so the click has no other effect.
            if (itemInfo.feedback != null) {
                VideoDetailUbcUtils.sendVideoEvent("rec_templateClick", VideoDetailFeedAdapter.getPageSource(holder.adapter), new String[]{"1"}, itemInfo.feedback.ext, null);
            }
        } else {
            // Any view id not matched above falls through to the default item click.
            VideoDetailFeedAdapter.onItemClickStatic(holder.adapter, itemInfo, template, position);
            // The weak reference and its target are both checked before the cast, since either may
            // be null.
            if (VideoDetailFeedAdapter.getActivityRef(holder.adapter) != null && VideoDetailFeedAdapter.getActivityRef(holder.adapter).get() != null && (VideoDetailFeedAdapter.getActivityRef(holder.adapter).get() instanceof VideoDetailNaActivity)) {
                ((VideoDetailNaActivity) VideoDetailFeedAdapter.getActivityRef(holder.adapter).get()).getPlaybackPosition();
            }
            ShortVideoController.applyPlayState(false);
        }
    }
}
