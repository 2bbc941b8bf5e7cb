/*
 * Handles a tap on a row of the TTS playlist. It logs a list_panel event carrying the row position
 * as a string. When the activity has a playlist adapter, it passes that position to
 * setPlayerProgress.
 */
package com.baidu.searchbox.music;

import android.view.View;

public class TtsListItemClickListener implements AudioBaseActivity.ViewActionListener {
    public final MusicActivityForTts activity;

    public TtsListItemClickListener(MusicActivityForTts activity) {
        this.activity = activity;
    }

    @Override
    public void onViewAction(View parent, int position) {
        com.baidu.searchbox.music.ubc.MusicUbcReporter.reportEvent("", "", "list_panel", position + "", null);
        if (activity.playlistAdapter != null) {
            activity.playlistAdapter.setPlayerProgress(position);
        }
    }
}
