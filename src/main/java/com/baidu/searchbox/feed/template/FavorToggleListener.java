/*
 * Relays a favor toggle to the enclosing bar. It first updates the favor state, then plays a 200
 * ms animation on the favor icon.
 */
package com.baidu.searchbox.feed.template;

public class FavorToggleListener implements FeedBarView.OnFavorChangeListener {

    public final FeedBarView.BarGestureListener feedBar;

    public FavorToggleListener(FeedBarView.BarGestureListener feedBar) {
        this.feedBar = feedBar;
    }

    @Override
    public void onFavorChanged(boolean favored) {
        feedBar.outer.updateFavor(favored);
        // Passes half the icon size twice, e.g. an iconSize of 48 gives 24 and 24.
        feedBar.outer.playFavorAnimation(feedBar.outer.favorIcon, 200, feedBar.outer.iconSize / 2,
                feedBar.outer.iconSize / 2, favored);
    }
}
