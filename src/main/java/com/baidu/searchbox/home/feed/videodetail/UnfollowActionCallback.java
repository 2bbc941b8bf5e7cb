/*
 * Receives the result of an unfollow request started by UnfollowClickListener. It resets the
 * author's button flags and asks the presenter to redraw the author buttons.
 */
package com.baidu.searchbox.home.feed.videodetail;

public class UnfollowActionCallback implements TopVideoInfoView.FollowResultListener {
    public final UnfollowClickListener unfollowClick;

    public UnfollowActionCallback(UnfollowClickListener unfollowClick) {
        this.unfollowClick = unfollowClick;
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.TopVideoInfoView.FollowResultListener
    public void onFollowChanged(boolean followed) {
        this.unfollowClick.author.isShown = false;
        this.unfollowClick.author.isClickable = false;
        // isDownloaded is set to false here, the opposite of the true that FollowActionCallback
        // sets after a follow.
        this.unfollowClick.author.isDownloaded = false;
        this.unfollowClick.presenter.applyAuthorButtons(this.unfollowClick.author);
    }

    @Override // com.baidu.searchbox.home.feed.videodetail.TopVideoInfoView.FollowResultListener
    public void onFollowError(int errNo) {
        this.unfollowClick.author.isShown = false;
        this.unfollowClick.author.isClickable = false;
        this.unfollowClick.presenter.applyAuthorButtons(this.unfollowClick.author);
    }
}
