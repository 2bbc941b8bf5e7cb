/*
 * Handles a tap on the tips close control. It turns off Wi-Fi autoplay, shows the tips in the
 * false mode, resets the player, and stores the next session count for showing tips.
 */
package com.baidu.searchbox.feed.template.mutevideo;

import android.view.View;

import com.baidu.searchbox.feed.FeedPrefs;
import com.baidu.searchbox.feed.ad.model.AutoPlayConfig;
import com.baidu.searchbox.video.videoplayer.utils.SizeUtils;

public class TipsCloseClickListener implements View.OnClickListener {
    public final MuteVideoView muteVideoView;
    public final AutoPlayConfig tipView;

    public TipsCloseClickListener(MuteVideoView muteVideoView, AutoPlayConfig tipView) {
        this.muteVideoView = muteVideoView;
        this.tipView = tipView;
    }

    @Override
    public void onClick(View v) {
        SizeUtils.setWifiAutoPlay(false);
        muteVideoView.showTipsWithMode(tipView, false);
        muteVideoView.resetPlayer(false);
        // Uses the same preference key and value as TipsShowClickListener.
        FeedPrefs.putInt("tips_show_count", AutoPlayConfig.sessionChangeNumNext);
    }
}
