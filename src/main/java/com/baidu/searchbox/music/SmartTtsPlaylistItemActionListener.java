/*
 * Playlist item listener that reports a list_panel event with the item position, moves the player
 * progress to that position, and refreshes the playlist adapter so the list redraws.
 */
package com.baidu.searchbox.music;

import android.view.View;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class SmartTtsPlaylistItemActionListener implements AudioBaseActivity.ViewActionListener {
    public final SmartTtsPlayerActivity activity;

    public SmartTtsPlaylistItemActionListener(SmartTtsPlayerActivity smartTtsPlayerActivity) {
        activity = smartTtsPlayerActivity;
    }

    @Override
    public void onViewAction(View view, int pos) {
        // The position is sent as its decimal string; for example, pos 3 becomes "3".
        MusicUbcReporter.reportEvent("", "", "list_panel", "" + pos, null);
        if (activity.playlistAdapter != null) {
            activity.playlistAdapter.setPlayerProgress(pos);
        }

        // Each adapter access has its own null check, so a missing adapter skips only its own
        // step.
        if (SmartTtsPlayerActivity.getPlayListAdapter(activity) != null) {
            SmartTtsPlayerActivity.getPlayListAdapter(activity).notifyDataSetChanged();
        }
    }
}
