/*
 * Handles the dislike action from a feed item's popup menu on a VideoFeedPageView. It removes the
 * item at its position, shows a "not recommended" toast and, when the item is a video, logs the
 * dislike with the channel, video id, author and search id. Because the list is now shorter, it
 * then tops up preloading from the last visible position. The more-interest and report actions do
 * nothing.
 */
package com.baidu.searchbox.home.feed.video.pageview;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.searchbox.home.feed.video.minidetail.MiniVideoStatistics;

import java.util.List;

public class UnlikeListener implements PopupHolder.PopupActionListener {
    public final VideoFeedPageView fragment;
    public final FeedBaseModel feedItem;
    /**
     * The adapter position captured when the popup was built, used for the removal.
     */
    public final int position;
    public UnlikeListener(VideoFeedPageView fragment, FeedBaseModel item, int position) {
        this.fragment = fragment;
        feedItem = item;
        this.position = position;
    }

    @Override
    public void onMoreInterestClick() {
    }

    @Override
    public void onUnlike() {
        // Removal comes first, so the size passed to preloadAhead is the size after removal.
        fragment.removeItem(feedItem, position, true);
        ToastBuilder.makeText(fragment.mContext, R.string.feed_not_recommended).show();
        // Null items and non-video items are not logged.
        if (feedItem != null && feedItem.itemData instanceof FeedVideoItem) {
            FeedVideoItem videoItem = (FeedVideoItem) feedItem.itemData;
            MiniVideoStatistics.logDislikeClick(fragment.mChannelId, videoItem.mVid,
                    videoItem.authorId, videoItem.searchId);
        }
        List<FeedBaseModel> list = fragment.feedAdapter.getFeedList();
        // preloadAhead runs only while items remain; an empty list skips it.
        if (list != null && list.size() > 0) {
            final int size = list.size();
            int lastPosition = fragment.getLastVisiblePosition();
            fragment.preloadAhead(size, lastPosition);
        }
    }

    @Override
    public void onReport() {
    }
}
