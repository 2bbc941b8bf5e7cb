/*
 * Handles a tap on the unfollow button. It calls applyPlayState(false), logs a "follow_author"
 * event and asks the presenter to unfollow the author.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

public class UnfollowClickListener implements View.OnClickListener {
    public final VideoDetailData.AppInfo author;
    public final TopVideoInfoView presenter;

    public UnfollowClickListener(TopVideoInfoView presenter, VideoDetailData.AppInfo author) {
        this.presenter = presenter;
        this.author = author;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ShortVideoController.applyPlayState(false);
        // The flag "1" separates this event from the follow tap, which sends "0" under the same
        // event name.
        VideoDetailUbcUtils.sendVideoEventSimple("follow_author", this.presenter.fromPage, new String[]{this.author.mId, "1"}, this.presenter.getUBCPage());
        this.presenter.sendFollowChange(this.author, false, new UnfollowActionCallback(this));
    }
}
