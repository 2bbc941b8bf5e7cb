/*
 * Listens for share results. A failed share calls setFullScreen(true) on the full-screen player
 * view, and a successful share does nothing.
 */
package com.baidu.searchbox.home.feed.videodetail;

import com.baidu.browser.lightapp.open.WebappAblityContainer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class VideoDetailShareListener implements WebappAblityContainer.ShareResultListener {
    public final VideoDetailNaActivity activity;

    public VideoDetailShareListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareFail() {
        VPlayerManager.getFullPlayerView().setFullScreen(true);
    }

    @Override
    public void onShareSucc() {
    }
}
