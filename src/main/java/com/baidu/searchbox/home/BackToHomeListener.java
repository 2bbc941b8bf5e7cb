/*
 * Forwards the feed view's bubble-toggle callback to the tool view, which shows or hides its
 * back-to-home bubble.
 */
package com.baidu.searchbox.home;

import com.baidu.searchbox.home.feed.widget.HomeFeedView;

public class BackToHomeListener implements HomeFeedView.ToggleBubbleListener {

    public final HomeFeedToolView toolView;

    public BackToHomeListener(HomeFeedToolView toolView) {
        this.toolView = toolView;
    }

    @Override
    public void onToggleBubble() {
        this.toolView.toggleBackToHomeBubble();
    }

}
