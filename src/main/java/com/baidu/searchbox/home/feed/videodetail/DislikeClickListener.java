/*
 * Reacts to the dislike button of a video detail item. Live items and items that carry app info
 * only show a tip toast. Every other item shows a success toast, sends the dislike request through
 * the presenter, shrinks the dislike icon, calls applyPlayState(false) and logs a "downvote"
 * event.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class DislikeClickListener implements View.OnClickListener {
    public final VideoDetailData item;
    public final TopVideoInfoView presenter;

    public DislikeClickListener(TopVideoInfoView presenter, VideoDetailData item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // isLive is checked before hasAppInfo, so an item with both flags gets the disliked tip.
        // LikeClickListener checks the same flags in the opposite order.
        if (this.item.isLive) {
            ToastBuilder.makeText(this.presenter.mContext, R.string.feed_disliked_tip).show();
        } else if (this.item.hasAppInfo) {
            ToastBuilder.makeText(this.presenter.mContext, R.string.feed_liked_tip).show();
        } else {
            ToastBuilder.makeText(this.presenter.mContext, R.string.feed_disliked_success).show();
            // The icon and text views are passed even when they are null; the null check below
            // only guards the scaling animation.
            this.presenter.sendDislikeRequest(this.presenter.unlikeIcon, this.presenter.unlikeText, this.item);
            if (this.presenter.unlikeIcon != null) {
                // The icon is scaled to 0 around a pivot at half its measured height, with 200 as
                // the duration argument.
                this.presenter.scaleView(this.presenter.unlikeIcon, 200, 0.0f, this.presenter.unlikeIcon.getMeasuredHeight() / 2);
            }
            ShortVideoController.applyPlayState(false);
            VideoDetailUbcUtils.sendVideoEventSimple("downvote", this.presenter.fromPage, new String[]{"0"}, this.presenter.getUBCPage());
        }
    }
}
