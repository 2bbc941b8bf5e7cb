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
        // isLive is checked before hasAppInfo, the reverse of LikeClickListener.
        if (this.item.isLive) {
            ToastBuilder.makeText(TopVideoInfoView.getHostContext(this.presenter), R.string.feed_disliked_tip).show();
        } else if (this.item.hasAppInfo) {
            ToastBuilder.makeText(TopVideoInfoView.getHostContext(this.presenter), R.string.feed_liked_tip).show();
        } else {
            ToastBuilder.makeText(TopVideoInfoView.getHostContext(this.presenter), R.string.feed_disliked_success).show();
            TopVideoInfoView.postDislikeAction(this.presenter, TopVideoInfoView.getUnlikeIcon(this.presenter), TopVideoInfoView.getUnlikeText(this.presenter), this.item);
            // Unlike the like path, this one animates first and then pauses playback and logs.
            if (TopVideoInfoView.getUnlikeIcon(this.presenter) != null) {
                TopVideoInfoView.playScaleAnimation(this.presenter, TopVideoInfoView.getUnlikeIcon(this.presenter), 200, 0.0f, TopVideoInfoView.getUnlikeIcon(this.presenter).getMeasuredHeight() / 2);
            }
            ShortVideoController.applyPlayState(false);
            VideoDetailUbcUtils.sendVideoEventSimple("downvote", TopVideoInfoView.getFromPage(this.presenter), new String[]{"0"}, TopVideoInfoView.getUbcPageOf(this.presenter));
        }
    }
}
