/*
 * Deferred task that asks a VideoTabPageView to play the video at a fixed index. It passes the
 * controller's layout manager as it stands when the task runs.
 */
package com.baidu.searchbox.home.feed.video.pageview;

public class PlayVideoRetryTask implements Runnable {

    public final int index;
    public final VideoTabPageView channelController;

    public PlayVideoRetryTask(VideoTabPageView controller, int index) {
        channelController = controller;
        this.index = index;
    }

    @Override
    public void run() {
        channelController.playVideoAt(channelController.layoutManager, index);
    }
}
