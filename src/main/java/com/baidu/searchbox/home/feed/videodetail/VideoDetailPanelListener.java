/*
 * Ties the status bar to the sliding pane. Any slide movement shows it, a fully closed pane hides
 * it, and a fully opened pane changes nothing.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.view.View;

import com.baidu.searchbox.widget.SlidingPaneLayout;

public class VideoDetailPanelListener implements SlidingPaneLayout.PanelSlideListener {
    public final VideoDetailNaActivity activity;

    public VideoDetailPanelListener(VideoDetailNaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        activity.showStatusBar();
    }

    @Override
    public void onPanelOpened(View panel) {

    }

    @Override
    public void onPanelClosed(View panel) {
        activity.hideStatusBar();
    }
}
