/*
 * Handles the stop button of a TTS activity dialog. It logs a close_box_clk event marked "stop",
 * tagged with the activity's mode source name. It then sends user event codes 15 and 9, in that
 * order, to the MusicAdapter.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

public class TtsStopDialogListener implements DialogInterface.OnClickListener {
    public final MusicActivityForTts activity;

    public TtsStopDialogListener(MusicActivityForTts activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        com.baidu.searchbox.music.ubc.MusicUbcReporter.reportEvent("close_box_clk", "full",
                com.baidu.searchbox.music.ubc.MusicUbcReporter.getSourceName(activity.mMode), "stop", null);
        com.baidu.searchbox.music.adapter.MusicAdapter.getInstance().notifyUserEvent(15);
        com.baidu.searchbox.music.adapter.MusicAdapter.getInstance().notifyUserEvent(9);
        // Leaving the music activity comes last, after the event is logged and both adapter events
        // are sent.
        activity.exitMusic();
    }
}
