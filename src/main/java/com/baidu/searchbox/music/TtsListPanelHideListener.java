/*
 * Toggles the TTS activity's playlist panel. It logs a list_panel close event first and sends user
 * event 13 to the MusicAdapter afterwards.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.install.MusicViewUtils;

public class TtsListPanelHideListener implements View.OnClickListener {
    public final MusicActivityForTts activity;

    public TtsListPanelHideListener(MusicActivityForTts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        com.baidu.searchbox.music.ubc.MusicUbcReporter.reportEvent("close", "", "list_panel",
                "", null);
        MusicViewUtils.toggleVisibility(activity.playListView);
        // Visibility is checked after the toggle, so the scroll runs only when the panel has just
        // been shown.
        if (activity.playListView.getVisibility() == View.VISIBLE) {
            activity.playListView.scrollCurrentSongToTop();
        }
        com.baidu.searchbox.music.adapter.MusicAdapter.getInstance().notifyUserEvent(13);
    }
}
