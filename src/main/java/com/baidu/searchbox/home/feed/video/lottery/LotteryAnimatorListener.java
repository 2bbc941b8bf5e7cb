/*
 * Drives the banner's two-phase expand/collapse cycle from animation end events. The first end
 * marks the view expanded and schedules its hideRunnable 2000 ms later. The next end clears both
 * flags and hides the banner.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import android.animation.Animator;
import android.view.View;

/**
 * 抽奖浮层动画的状态变化更新处理类
 */
public class LotteryAnimatorListener implements Animator.AnimatorListener {

    public final VideoLotteryView lotteryView;

    public LotteryAnimatorListener(VideoLotteryView lotteryView) {
        this.lotteryView = lotteryView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Here expanded is still false, so an expand has just finished; the end of the following
        // collapse takes the else branch.
        if (!lotteryView.expanded) {
            // 展开完成，置标记位，并延迟重新折叠浮层
            lotteryView.expanded = true;
            lotteryView.getHandler().postDelayed(lotteryView.hideRunnable, 2000);
        } else {
            // 二次收起完成，置标记位以响应下一次展开动作
            lotteryView.expanded = false;
            lotteryView.animating = false;
            lotteryView.bannerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
