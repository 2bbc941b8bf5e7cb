/*
 * On each click, sends a close report sourced from list_panel and then hands the activity's
 * playlistPanel to toggleVisibility, in that order.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class ListPanelCloseListener implements View.OnClickListener {
    public final MusicActivity activity;

    public ListPanelCloseListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MusicUbcReporter.reportEvent("close", "", "list_panel", "", null);
        this.activity.toggleVisibility(this.activity.playlistPanel);
    }
}
