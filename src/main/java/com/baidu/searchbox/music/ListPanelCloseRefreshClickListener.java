/*
 * On click, reports a list_panel close event and toggles the activity's play-list view. If the
 * panel is now visible, it scrolls the current song to the top, then sends user event 13 to the
 * music adapter.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.install.MusicViewUtils;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class ListPanelCloseRefreshClickListener implements View.OnClickListener {

    public final SmartTtsPlayerActivity activity;

    public ListPanelCloseRefreshClickListener(SmartTtsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MusicUbcReporter.reportEvent("close", "", "list_panel", "", null);
        MusicViewUtils
                .toggleVisibility(SmartTtsPlayerActivity.getPlayListView(activity));
        // Visibility is read after the toggle, so the scroll happens only when this click opened
        // the panel.
        if (SmartTtsPlayerActivity.getPlayListView(activity).getVisibility() == View.VISIBLE) {
            SmartTtsPlayerActivity.getPlayListView(activity).scrollCurrentSongToTop();
        }
        // The event is sent whether the panel was opened or closed.
        MusicAdapter.getInstance().notifyUserEvent(13);

    }
}
