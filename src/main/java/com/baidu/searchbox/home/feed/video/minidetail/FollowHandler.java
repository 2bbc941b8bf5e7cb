/*
 * Updates the author's follow state on the activity after a subscribe request completes. Both
 * outcomes clear the author's justFollowed and justUnfollowed flags; success also stores the new
 * isFollow value, while failure leaves it as it was. The overlay button and toast refresh only
 * when the finished item is still the activity's current feed item, so a late result for another
 * video changes its data but not the screen.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.feed.model.FeedVideoItem;

public class FollowHandler implements SubscribeHelper.SubscribeListener {
    public final MiniVideoDetailNaActivity activity;

    public FollowHandler(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribeFailed(FeedVideoItem item, int failReason) {
        MiniDetailResponse.AuthorInfo author = MiniVideoDetailNaActivity.fetchAuthorInfo(activity, item);
        if (author != null) {
            author.justFollowed = false;
            author.justUnfollowed = false;
            if (item == MiniVideoDetailNaActivity.getFeedItem(activity)) {
                // follow state: 4 when followed, 3 otherwise
                MiniVideoDetailNaActivity.getOverContainer(activity).setFollowState(author.isFollow ? 4 : 3);
                // The toast gets the negation of the unchanged isFollow, and false where the
                // success path passes true.
                MiniVideoDetailNaActivity.showFollowToastFromStatic(activity, !author.isFollow, false);
            }
        }
    }

    @Override
    public void onSubscribeSucceeded(FeedVideoItem item, boolean subscribe) {
        MiniDetailResponse.AuthorInfo author = MiniVideoDetailNaActivity.fetchAuthorInfo(activity, item);
        if (author != null) {
            author.justFollowed = false;
            author.justUnfollowed = false;
            author.isFollow = subscribe;
            if (item == MiniVideoDetailNaActivity.getFeedItem(activity)) {
                // follow state: 4 when followed, 3 otherwise
                MiniVideoDetailNaActivity.getOverContainer(activity).setFollowState(author.isFollow ? 4 : 3);
                MiniVideoDetailNaActivity.showFollowToastFromStatic(activity, author.isFollow, true);
            }
        }
    }
}
