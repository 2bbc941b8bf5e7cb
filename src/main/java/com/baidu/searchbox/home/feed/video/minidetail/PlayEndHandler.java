/*
 * When a video finishes playing, shows the novice guide through the activity, but only if the
 * guide has not been shown before and the pager controller holds at least one page.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.searchbox.video.play.VideoPlayConfig;

public class PlayEndHandler implements MiniVideoDetailPlayer.PlayerEndListener {
    public final MiniVideoDetailNaActivity activity;

    public PlayEndHandler(MiniVideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackFinished() {
        if (!VideoPlayConfig.isGuideShown() && MiniVideoDetailNaActivity.getPagerController(activity)
                .getCount() > 0) {
            MiniVideoDetailNaActivity.showNoviceGuide(activity);
        }
    }
}
