/*
 * Animates the lottery view's width: on each frame the animator's value is copied into the layout
 * width and the banner is shown.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * 抽奖浮层在窄-长变化动画的更新动作处理类
 */
public class LotteryWidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final VideoLotteryView lotteryView;

    public LotteryWidthAnimatorListener(VideoLotteryView lotteryView) {
        this.lotteryView = lotteryView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values and the layout params must be MarginLayoutParams,
        // or these casts throw; the fraction is dropped, so 180.7 becomes 180.
        float value = (float) animation.getAnimatedValue();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) lotteryView.getLayoutParams();
        params.width = (int) value;
        lotteryView.setLayoutParams(params);
        lotteryView.bannerView.setVisibility(View.VISIBLE);
    }
}
