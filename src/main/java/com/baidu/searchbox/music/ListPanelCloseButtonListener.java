/*
 * Reports a close event from list_panel, then passes the activity's playlistPanel to
 * toggleVisibility. The report goes out on every click, before the toggle runs.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class ListPanelCloseButtonListener implements View.OnClickListener {
    public final MusicActivity activity;

    public ListPanelCloseButtonListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        MusicUbcReporter.reportEvent("close", "", "list_panel", "", null);
        this.activity.toggleVisibility(this.activity.playlistPanel);
    }
}
