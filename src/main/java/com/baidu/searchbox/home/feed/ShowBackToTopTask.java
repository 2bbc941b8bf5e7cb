/*
 * A task that shows the back-to-top view at full opacity, but only once the activity reports that
 * its web content is loaded.
 */
package com.baidu.searchbox.home.feed;

import android.view.View;

public class ShowBackToTopTask implements Runnable {
    public final FeedDetailBackToTopController controller;

    public ShowBackToTopTask(FeedDetailBackToTopController controller){
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.activity.isWebLoaded()) {
            // Cancelling first stops any running animation from overriding the visibility and
            // alpha set next.
            controller.activity.mBackToTopView.animate().cancel();
            controller.activity.mBackToTopView.setVisibility(View.VISIBLE);
            controller.activity.mBackToTopView.setAlpha(1F);
        }
    }
}
