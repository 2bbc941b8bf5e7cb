/*
 * On click, reports a list_panel close event and then toggles the activity's play-list view, so
 * repeated clicks alternately hide and show it.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.install.MusicViewUtils;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class ListPanelCloseClickListener implements View.OnClickListener {

    public final SmartTtsPlayerActivity activity;

    public ListPanelCloseClickListener(SmartTtsPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MusicUbcReporter.reportEvent("close", "", "list_panel", "", null);
        MusicViewUtils
                .toggleVisibility(SmartTtsPlayerActivity.getPlayListView(activity));
    }
}
