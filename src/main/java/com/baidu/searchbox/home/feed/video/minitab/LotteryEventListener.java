/*
 * Reacts to lottery view callbacks in the video channel. On load failure or dismissal it detaches
 * the lottery view from the controller's root view and clears the controller's reference. On show
 * it may auto-expand the view, and expansions are counted in the lottery manager. Show, click and
 * close events are sent as statistics. The lottery view is shared with LotteryController through
 * its static getter and setter, so a null there means no view is attached.
 */
package com.baidu.searchbox.home.feed.video.minitab;

import android.view.ViewGroup;

import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryView;
import com.baidu.searchbox.home.feed.videodetail.VideoDetailUbcUtils;
import com.baidu.titan.runtime.Interceptable;

public class LotteryEventListener implements VideoLotteryView.Listener {
    /** Titan 热修复拦截入口 */
    public static Interceptable $ic;
    public final LotteryController controller;
    public final boolean autoPlay;
    public LotteryEventListener(LotteryController controller, boolean autoPlay) {
        this.controller = controller;
        this.autoPlay = autoPlay;
    }
    @Override
    public void onLoadFailed() {
        Interceptable interceptable = $ic;
        // When the interceptor returns non-null, the body is skipped; every callback here starts
        // with the same guard.
        if (interceptable != null && interceptable.invokeV(20465, this) != null) {
            return;
        }
        ((ViewGroup) controller.mRootView).removeView(LotteryController.getLotteryView(controller));
        // Clearing the reference makes a later onDismiss skip removal and skip marking the channel
        // as manually closed.
        LotteryController.setLotteryView(controller, (VideoLotteryView) null);
    }

    @Override
    public void onShown() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20466, this) != null) {
            return;
        }
        if (VideoLotteryManager.getInstance().shouldShowDynamic()) {
            // Expands only when dynamic display is allowed, autoPlay was requested and the manager
            // reports at least one play.
            if (autoPlay && (VideoLotteryManager.getInstance().getPlayCount() > 0)) {
                LotteryController.getLotteryView(controller).expand();
            }
        }
        VideoDetailUbcUtils.sendLotteryEvent("videoChannel", "lottery_show");
    }

    @Override
    public void onExpand() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20467, this) != null) {
            return;
        }
        VideoLotteryManager.getInstance().increaseDynamicCount();
    }

    @Override
    public void onClick() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20468, this) != null) {
            return;
        }
        VideoDetailUbcUtils.sendLotteryEvent("videoChannel", "lottery_clk");
    }

    @Override
    public void onDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(20464, this) != null) {
            return;
        }
        // After a load failure the reference is already null, so only the close event is sent and
        // the channel is not marked as manually closed.
        if (LotteryController.getLotteryView(controller) != null) {
            ((ViewGroup) controller.mRootView).removeView(LotteryController.getLotteryView(controller));
            LotteryController.setLotteryView(controller, (VideoLotteryView) null);
            VideoLotteryManager.getInstance().setChannelManuallyClosed();
        }
        // Sent on every dismissal, whether or not a view was removed.
        VideoDetailUbcUtils.sendLotteryEvent("videoChannel", "lottery_close");
    }
}
