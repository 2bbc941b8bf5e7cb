/*
 * Reacts to the lottery manager's close callback by taking the activity's lottery view out of the
 * root view; the start callback does nothing.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.util.Log;

import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryManager;
import com.baidu.searchbox.home.feed.video.lottery.VideoLotteryView;

public class VideoDetailLotteryListener implements VideoLotteryManager.LotteryListener {

    public final VideoDetailNaActivity activity;

    public VideoDetailLotteryListener(VideoDetailNaActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onLotteryClosed() {
        if (activity.lotteryView != null) {
            Log.i("cllog", "on remote close view");
            activity.mRootView.removeView(activity.lotteryView);
            // Clearing the field makes a repeated close callback a no-op, since the null check
            // above then skips removal.
            activity.lotteryView = (VideoLotteryView) null;
        }
    }

    @Override
    public void onLotteryStart() {

    }
}
