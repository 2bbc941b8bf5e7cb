/*
 * Forwards taps on the lottery close button to the view's listener as onDismiss; nothing happens
 * when no listener is set.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import android.view.View;

/**
 * 抽奖浮层关闭按钮点击事件处理类
 */
public class LotteryCloseClickListener implements View.OnClickListener {

    public final VideoLotteryView lotteryView;

    public LotteryCloseClickListener(VideoLotteryView lotteryView) {
        this.lotteryView = lotteryView;
    }

    @Override
    public void onClick(View v) {
        if (lotteryView.listener != null) {
            lotteryView.listener.onDismiss();
        }
    }
}
