/*
 * Listener attached to each built bubble. On show, it reports the bubble and raises the static
 * bubbleShowing flag. On dismiss, it clears the manager's mBubbleManager so showBubble can build a
 * new one, and removes the saved bubble if its version still matches.
 */
package com.baidu.searchbox.home.tabs.bubble;

import com.baidu.searchbox.feed.bubble.BubbleManager;

public class TabBubbleCallback implements BubbleManager.BubbleListener {

    public final HomeTabBubbleManager manager;

    public TabBubbleCallback(HomeTabBubbleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDismiss() {
        manager.mBubbleManager = null;
        HomeTabBubbleManager.removeBubbleIfSame(manager.bubbleInfo);
        HomeTabBubbleManager.bubbleShowing = false;
    }

    @Override
    public void onShow() {
        HomeTabBubbleManager.reportBubbleEventOf(manager, manager.bubbleInfo);
        HomeTabBubbleManager.bubbleShowing = true;
    }

    @Override
    public void onBubbleClick() {

    }
}
