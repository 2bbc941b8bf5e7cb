/*
 * Handles a tap on the follow button. It calls applyPlayState(false), logs a "follow_author" event
 * with flag "0" and asks the presenter to follow the author.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class FollowClickListener implements View.OnClickListener {
    public final VideoDetailData.AppInfo author;
    public final TopVideoInfoView presenter;

    public FollowClickListener(TopVideoInfoView presenter, VideoDetailData.AppInfo author) {
        this.presenter = presenter;
        this.author = author;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ShortVideoController.applyPlayState(false);
        VideoDetailUbcUtils.sendVideoEventSimple("follow_author", this.presenter.fromPage, new String[]{this.author.mId, "0"}, this.presenter.getUBCPage());
        // Passing true requests a follow. The callback keeps this listener so that it can reach
        // the same author and presenter when the result arrives.
        this.presenter.sendFollowChange(this.author, true, new FollowActionCallback(this));
    }
}
