/*
 * Posted by EmbeddedAdView.scheduleHide. When run, it applies the stored visibility to the full
 * player's ad view and reports that panel visibility changed.
 */
package com.baidu.searchbox.video.videoplayer.ui;

import com.baidu.searchbox.video.videoplayer.stats.PlayerCallbackInvoker;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

public class AdHideRunnable implements Runnable {
    public final EmbeddedAdView adView;
    public final int visibility;

    public AdHideRunnable(EmbeddedAdView adView, int visibility) {
        this.adView = adView;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        VPlayerManager.getFullPlayerView().setAdViewVisibility(this.visibility);
        PlayerCallbackInvoker.notifyPanelVisibilityChanged(true);
    }
}
