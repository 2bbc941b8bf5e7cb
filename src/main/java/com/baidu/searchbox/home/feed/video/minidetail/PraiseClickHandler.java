/*
 * Handles a praise gesture at point (x, y) on the mini video detail screen. With a network
 * connection it plays the praise animation there and, when the feed item's praise data marks the
 * video as not yet praised, calls praiseFromStatic with false. Without a connection nothing
 * happens.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.common.util.NetworkUtils;

public class PraiseClickHandler implements MiniVideoDetailOverContainer.OnPraiseClickListener {
    public final MiniVideoDetailNaActivity activity;

    public PraiseClickHandler(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPraise(float x, float y) {
        if (NetworkUtils.isNetworkConnected(activity)) {
            // The animation plays on every connected tap, even when the item is already praised or
            // its data is missing; only the praise call depends on that data.
            MiniVideoDetailNaActivity.getFloatInfoLayout(activity).showPraiseAnimation(x, y);
            if (MiniVideoDetailNaActivity.getFeedItem(activity) != null
                    && MiniVideoDetailNaActivity.getFeedItem(activity).extra != null) {
                MiniDetailResponse response = (MiniDetailResponse) MiniVideoDetailNaActivity.getFeedItem(activity).extra;
                if (response != null && response.data != null && response.data.meta != null
                        && response.data.meta.praise != null) {
                    // An mType of 0 counts as not yet praised. Any other value, or a missing praise,
                    // skips the praise.
                    boolean praised = response.data.meta.praise.mType != 0;
                    if (!praised) {
                        MiniVideoDetailNaActivity.praiseFromStatic(activity, false);
                    }
                }
            }
        }
    }
}
