package com.baidu.searchbox.home.feed.video.pageview;

public class ChannelRefreshTask implements Runnable {

    public final int index;
    public final VideoTabPageView channelController;

    public ChannelRefreshTask(VideoTabPageView controller, int index) {
        channelController = controller;
        this.index = index;
    }

    @Override
    public void run() {
        channelController.playVideoAt(channelController.layoutManager, index);
    }
}
