package com.baidu.searchbox.feed.template;

public class FavorToggleListener implements FeedBarView.OnFavorChangeListener {

    public final FeedBarView.BarGestureListener feedBar;

    public FavorToggleListener(FeedBarView.BarGestureListener feedBar) {
        this.feedBar = feedBar;
    }

    /**
     * Updates the favor state, then plays a 200 ms icon animation with half the icon size passed
     * for both axes.
     */
    @Override
    public void onFavorChanged(boolean favored) {
        FeedBarView.updateFavor(feedBar.outer, favored);
        FeedBarView.playFavorAnimation(feedBar.outer,
                FeedBarView.getFavorIcon(feedBar.outer), 200, FeedBarView.getIconSize(feedBar.outer) / 2,
                FeedBarView.getIconSize(feedBar.outer) / 2, favored);
    }
}
