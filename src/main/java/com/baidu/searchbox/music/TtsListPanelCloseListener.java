/*
 * Click handler that logs a list_panel close event and toggles the visibility of the TTS
 * activity's playlist view.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.install.MusicViewUtils;

public class TtsListPanelCloseListener implements View.OnClickListener {
    public final MusicActivityForTts activity;

    public TtsListPanelCloseListener(MusicActivityForTts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        com.baidu.searchbox.music.ubc.MusicUbcReporter.reportEvent("close", "", "list_panel",
                "", null);
        MusicViewUtils.toggleVisibility(activity.playListView);
    }
}
