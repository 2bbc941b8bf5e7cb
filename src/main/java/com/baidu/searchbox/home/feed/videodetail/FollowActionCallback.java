/*
 * Receives the result of a follow request started by FollowClickListener. It updates the author's
 * button flags through that listener and asks the presenter to redraw the author buttons.
 */
package com.baidu.searchbox.home.feed.videodetail;

public class FollowActionCallback implements TopVideoInfoView.FollowResultListener {
    public final FollowClickListener followClick;

    public FollowActionCallback(FollowClickListener followClick) {
        this.followClick = followClick;
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.TopVideoInfoView.FollowResultListener
    public void onFollowChanged(boolean followed) {
        // On success the follow button is hidden and made unclickable, and isDownloaded is set to
        // true to record the followed state.
        this.followClick.author.isShown = false;
        this.followClick.author.isClickable = false;
        this.followClick.author.isDownloaded = true;
        this.followClick.presenter.applyAuthorButtons(this.followClick.author);
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.TopVideoInfoView.FollowResultListener
    public void onFollowError(int errNo) {
        this.followClick.author.isShown = false;
        this.followClick.author.isClickable = false;
        this.followClick.presenter.applyAuthorButtons(this.followClick.author);
    }
}
