/*
 * Handles a tap on one resolution option in the popup. It marks only the tapped view selected
 * among the presenter's option views, swaps the toolbar button icon when the tag's resolution has
 * one, and closes the popup. It then rebinds the video to a source built from the tag's name and
 * icon, and reports the switch.
 */
package com.baidu.searchbox.liveshow.presenter.account;

import android.view.View;

import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.liveshow.presenter.LiveView;
import com.baidu.searchbox.liveshow.presenter.widget.LiveVideoView;
import com.baidu.searchbox.liveshow.utils.LiveUbc;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;

public class ResolutionClickListener implements View.OnClickListener {
    public final ResolutionPresenter presenter;
    public final LiveRoom.Tag resolution;

    public ResolutionClickListener(ResolutionPresenter presenter, LiveRoom.Tag resolution) {
        this.presenter = presenter;
        this.resolution = resolution;
    }

    @Override
    public void onClick(View v) {
        // Matching is by view id; buildResolutionButton gives each option a generated id, so only
        // this button stays selected.
        presenter.selectResolution(v.getId());

        int resId = presenter.getResolutionIcon(resolution.tagType);
        if (resId != 0) {
            ViewResourceHelper.setImageResource(presenter.resolutionButton, resId);
        }
        presenter.hide();

        LiveVideoView.VideoSource videoSource = new LiveVideoView.VideoSource();
        videoSource.init(resolution.tagName, resolution.tagIcon);
        presenter.first.bindVideo(videoSource, null);

        // tagType 720 with sectionOrder 0 reports "720p" and "line0": the raw order, not the +1
        // used for the row title.
        LiveUbc.getInstance().reportRouteSettingsClick(LiveUbc.RouteSettingsClickType.ROUTE_SWITCH_CLICK, resolution.tagType + "p", "line" + resolution.sectionOrder);
    }
}
