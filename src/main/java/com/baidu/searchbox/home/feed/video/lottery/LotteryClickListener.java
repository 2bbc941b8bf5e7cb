/*
 * Handles taps on the lottery banner: the view's listener is told first, then a scheme is opened
 * depending on mType, using fields of the parsed data.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.util.Utility;

/**
 * 抽奖浮层点击事件处理类
 */
public class LotteryClickListener implements View.OnClickListener {

    public final VideoLotteryView lotteryView;

    public LotteryClickListener(VideoLotteryView lotteryView) {
        this.lotteryView = lotteryView;
    }

    @Override
    public void onClick(View v) {
        if (lotteryView.listener != null) {
            lotteryView.listener.onClick();
        }
        // For type 100 the channel cmd is opened; VideoLotteryManager's parser stores it in
        // data.subtitle.
        if (lotteryView.mType == 100) {
            if (lotteryView.data != null) {
                Utility.invokeSchemeOrCmd(lotteryView.mContext, lotteryView.data.subtitle, "inside");
            }
        } else if (lotteryView.mType == 101) {
            if (lotteryView.data != null) {
                // 没有落地页cmd或跳转失败时打开视频频道
                if (TextUtils.isEmpty(lotteryView.data.statId)) {
                    Utility.invokeSchemeOrCmd(lotteryView.mContext, "baiduboxapp://v11/appTab/select?item=video&upgrade=0&pd=landing_page&refresh=1&videolottery=1", "inside");
                } else {
                    boolean result = Utility.invokeSchemeOrCmd(lotteryView.mContext, lotteryView.data.statId, "inside");
                    if (!result) {
                        Utility.invokeSchemeOrCmd(lotteryView.mContext, "baiduboxapp://v11/appTab/select?item=video&upgrade=0&pd=landing_page&refresh=1&videolottery=1", "inside");
                    }
                }
            }
        }
    }
}
