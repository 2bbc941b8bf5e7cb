/*
 * Autoplay callback that tells the feed context the feed is starting, using the view's context.
 */
package com.baidu.searchbox.feed.template.mutevideo;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.ad.model.AutoPlayConfig;

public class TipsListenerImpl implements AutoPlayConfig.AutoPlayListener {
    public final MuteVideoView muteVideoView;

    public TipsListenerImpl(MuteVideoView muteVideoView) {
        this.muteVideoView = muteVideoView;
    }

    @Override
    public void onAutoPlay() {
        // Uses mContext from the player view.
        FeedState.getFeedContext().onFeedStart(muteVideoView.mContext);
    }
}
