/*
 * Handles a tap on a playlist item: it reports the tap from list_panel with the position as a
 * decimal string, then passes that same list position to the music adapter's setPlayerProgress.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class PlayItemClickListener implements MusicActivity.ItemClickListener {
    public final MusicActivity activity;

    public PlayItemClickListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.music.MusicActivity.ItemClickListener
    public void onItemClick(View v, int pos) {
        MusicUbcReporter.reportEvent("", "", "list_panel", "" + pos, null);
        this.activity.musicAdapter.setPlayerProgress(pos);
    }
}
