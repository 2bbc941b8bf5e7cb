/*
 * Handles the dislike popup for one feed item in the video detail list. On unlike, it removes the
 * item at the captured position from the holder's adapter and shows a not-recommended toast; the
 * report and more-interest actions do nothing.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;

public class FeedDislikeListener implements PopupHolder.PopupActionListener {
    public final VideoDetailFeedAdapter.FeedItemViewHolder holder;
    public final FeedBaseModel feedItem;
    public final int position;

    public FeedDislikeListener(VideoDetailFeedAdapter.FeedItemViewHolder holder, FeedBaseModel model, int position) {
        this.holder = holder;
        this.feedItem = model;
        // The position is captured when the listener is built, so it must still point at feedItem
        // when onUnlike fires.
        this.position = position;
    }

    @Override
    public void onUnlike() {
        VideoDetailFeedAdapter.removeItemStatic(this.holder.adapter, this.feedItem, this.position, true);
        ToastBuilder.makeText(VideoDetailFeedAdapter.getContext(this.holder.adapter), R.string.feed_not_recommended).show();
    }

    @Override
    public void onReport() {
    }

    @Override
    public void onMoreInterestClick() {
    }
}
