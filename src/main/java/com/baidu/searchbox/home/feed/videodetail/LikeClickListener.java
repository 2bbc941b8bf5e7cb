/*
 * Reacts to the like button of a video detail item. Items with app info and live items only show a
 * tip toast. Every other item shows a success toast, sends the like request, calls
 * applyPlayState(false), logs an "upvote" event and then shrinks the like icon.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;

public class LikeClickListener implements View.OnClickListener {
    public final VideoDetailData item;
    public final TopVideoInfoView presenter;

    public LikeClickListener(TopVideoInfoView presenter, VideoDetailData item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // hasAppInfo is checked before isLive, so an item with both flags gets the liked tip.
        // DislikeClickListener checks the same flags in the opposite order.
        if (this.item.hasAppInfo) {
            ToastBuilder.makeText(this.presenter.mContext, R.string.feed_liked_tip).show();
        } else if (this.item.isLive) {
            ToastBuilder.makeText(this.presenter.mContext, R.string.feed_disliked_tip).show();
        } else {
            ToastBuilder.makeText(this.presenter.mContext, R.string.feed_like_success).show();
            // The icon and text views are passed even when they are null; only the animation below
            // checks for null.
            this.presenter.sendLikeRequest(this.presenter.likeIcon, this.presenter.likeText, this.item);
            ShortVideoController.applyPlayState(false);
            VideoDetailUbcUtils.sendVideoEventSimple("upvote", this.presenter.fromPage, new String[]{"0"}, this.presenter.getUBCPage());
            if (this.presenter.likeIcon != null) {
                // The icon is scaled to 0 around a pivot at half its measured height, with 200 as
                // the duration argument.
                this.presenter.scaleView(this.presenter.likeIcon, 200, 0.0f, this.presenter.likeIcon.getMeasuredHeight() / 2);
            }
        }
    }
}
