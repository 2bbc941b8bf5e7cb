/*
 * Handles a dialog button click by logging a close_box_clk event marked "continue". The event is
 * tagged with the source name for the activity's mMode, which is read at click time rather than
 * when the listener is built. It then sends user event code 14 to the shared MusicAdapter
 * instance.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

public class AudioBaseContinueDialogListener implements DialogInterface.OnClickListener {
    public final AudioBaseActivity activity;

    public AudioBaseContinueDialogListener(AudioBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        com.baidu.searchbox.music.ubc.MusicUbcReporter.reportEvent("close_box_clk", "full",
                com.baidu.searchbox.music.ubc.MusicUbcReporter.getSourceName(activity.mMode), "continue", null);
        com.baidu.searchbox.music.adapter.MusicAdapter.getInstance().notifyUserEvent(14);
    }
}
