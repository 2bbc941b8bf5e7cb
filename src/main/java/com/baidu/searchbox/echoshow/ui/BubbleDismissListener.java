/*
 * Clears the controller's bubble reference when the bubble closes, so a later dismissBubble finds
 * null and showBubble builds a fresh bubble; show and click events are ignored.
 */
package com.baidu.searchbox.echoshow.ui;

import com.baidu.searchbox.feed.bubble.BubbleManager;

public class BubbleDismissListener implements BubbleManager.BubbleListener {

    private final EchoGuideController controller;

    public BubbleDismissListener(EchoGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onDismiss() {
        EchoGuideController.setBubbleManager(controller, null);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onBubbleClick() {

    }

}
