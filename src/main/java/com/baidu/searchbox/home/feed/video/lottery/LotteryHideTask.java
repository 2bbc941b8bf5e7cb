/*
 * Runnable that collapses the given lottery view when it runs, for example after a delayed post.
 */
package com.baidu.searchbox.home.feed.video.lottery;

/**
 * 收起抽奖浮层的定时操作
 */
public class LotteryHideTask implements Runnable{

    public final VideoLotteryView lotteryView;

    public LotteryHideTask(VideoLotteryView lotteryView) {
        this.lotteryView = lotteryView;
    }

    @Override
    public void run() {
        lotteryView.collapse();
    }
}
