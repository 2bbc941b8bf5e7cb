package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryView;

/**
 * Handles lottery overlay callbacks. Each path that removes the overlay also clears the stored
 * reference, so a later callback finds null and skips the removal.
 */
public class VideoLotteryViewListener implements VideoLotteryView.Listener {
    public final VideoDetailNaActivity activity;

    public VideoLotteryViewListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed() {
        // When loading fails the overlay is removed, but no manual close is recorded and no
        // event is sent.
        if(activity.lotteryView != null) {
            activity.mRootView.removeView(activity.lotteryView);
            activity.lotteryView = null;
        }
    }

    @Override
    public void onDismiss() {
        if(activity.lotteryView != null) {
            activity.mRootView.removeView(activity.lotteryView);
            activity.lotteryView = null;
        }
        // Dismiss and click both mark the detail lottery as manually closed; onLoadFailed does
        // not.
        VideoLotteryManager.getInstance().setDetailManuallyClosed();
        VideoDetailUbcUtils.sendLotteryEvent("video_landing","lottery_close");
    }

    @Override
    public void onShown() {
        VideoDetailUbcUtils.sendLotteryEvent("video_landing","lottery_show");
    }

    @Override
    public void onExpand() {

    }

    @Override
    public void onClick() {
        VideoDetailUbcUtils.sendLotteryEvent("video_landing","lottery_clk");
        VideoLotteryManager.getInstance().setDetailManuallyClosed();
        if(activity.lotteryView != null) {
            activity.mRootView.removeView(activity.lotteryView);
            activity.lotteryView = null;
        }
    }
}
