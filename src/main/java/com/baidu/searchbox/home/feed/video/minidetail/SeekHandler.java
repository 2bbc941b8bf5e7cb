package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.common.util.NetworkUtils;

/**
 * Handles praise taps on the overlay. With no network, nothing is shown or sent.
 */
public class SeekHandler implements MiniVideoDetailOverContainer.OnPraiseClickListener {
    public final MiniVideoDetailNaActivity activity;

    public SeekHandler(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPraise(float x, float y) {
        if (NetworkUtils.isNetworkConnected(activity)) {
            // The animation shows at the tap point before the item is checked, so it appears even
            // when no praise is sent.
            MiniVideoDetailNaActivity.getPraiseView(activity).showPraiseAt(x, y);
            if (MiniVideoDetailNaActivity.getCurrentItem(activity) != null
                    && MiniVideoDetailNaActivity.getCurrentItem(activity).extra != null) {
                MiniDetailResponse response = (MiniDetailResponse) MiniVideoDetailNaActivity.getCurrentItem(activity).extra;
                if (response != null && response.data != null && response.data.meta != null
                        && response.data.meta.liveInfo != null) {
                    // An mType of 0 counts as not live. Any other value, or a missing liveInfo,
                    // skips doPraise.
                    boolean isLive = response.data.meta.liveInfo.mType != 0;
                    if (!isLive) {
                        MiniVideoDetailNaActivity.doPraise(activity, false);
                    }
                }
            }
        }
    }
}
