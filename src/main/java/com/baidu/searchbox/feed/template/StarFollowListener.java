package com.baidu.searchbox.feed.template;

/**
 * Ignores the followed object and forwards the click to the title bar's notifyFollowClicked.
 */
public class StarFollowListener implements FeedFollowButtonView.FollowButtonClickListener {
    public final FeedItemStarTitleBar titleBar;

    public StarFollowListener(FeedItemStarTitleBar titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onFollowButtonClick(Object object) {
        FeedItemStarTitleBar.notifyFollowClicked(titleBar);
    }
}
