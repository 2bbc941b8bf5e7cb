/*
 * Receives lifecycle callbacks from the lottery manager for one controller. On close it removes
 * the lottery view from the controller's root view and clears the field. On start it marks the
 * controller's lottery as started. The view field is shared with LotteryEventListener through
 * LotteryController's static accessors.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import android.view.ViewGroup;

import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryView;
import com.baidu.titan.runtime.Interceptable;

public class LotteryViewListener implements VideoLotteryManager.LotteryListener{
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    public final LotteryController controller;
    public LotteryViewListener(LotteryController controller) {
        this.controller = controller;
    }
    @Override
    public void onLotteryClosed() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20459, this) != null) {
            return;
        }
        //抽奖已关闭
        if (LotteryController.getLotteryView(controller) != null) {
            ((ViewGroup) controller.mRootView).removeView(LotteryController.getLotteryView(controller));
            // Clearing the field lets the null check above and LotteryEventListener.onDismiss skip
            // removing the view again.
            LotteryController.setLotteryView(controller, (VideoLotteryView) null);
        }
    }

    @Override
    public void onLotteryStart() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20460, this) != null) {
            return;
        }
        //抽奖已开始
        LotteryController.setLotteryStarted(controller, true);
    }
}
