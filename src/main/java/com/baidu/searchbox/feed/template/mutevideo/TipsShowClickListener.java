/*
 * Handles a tap that shows the tips in the true mode and stores the next session count. Unlike the
 * close listener, it leaves the autoplay setting and the player alone.
 */
package com.baidu.searchbox.feed.template.mutevideo;

import android.view.View;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.ad.model.AutoPlayConfig;

public class TipsShowClickListener implements View.OnClickListener {
    public final MuteVideoView muteVideoView;
    public final AutoPlayConfig tipView;

    public TipsShowClickListener(MuteVideoView muteVideoView, AutoPlayConfig tipView) {
        this.muteVideoView = muteVideoView;
        this.tipView = tipView;
    }

    @Override
    public void onClick(View v) {
        muteVideoView.showTipsWithMode(tipView, true);
        FeedPrefs.putInt("tips_show_count", AutoPlayConfig.sessionChangeNumNext);
    }
}
