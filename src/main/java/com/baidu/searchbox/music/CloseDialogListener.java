/*
 * Treats a click on the close dialog over an AudioBaseActivity as a stop choice. It reports a
 * close_box_clk event tagged stop, with the activity's mode as source, then sends user events 15
 * and 9 to the shared MusicAdapter in that order, and only then calls exitMusic.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.adapter.MusicAdapter;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public final AudioBaseActivity activity;

    public CloseDialogListener(AudioBaseActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        MusicUbcReporter.reportEvent("close_box_clk", "full", MusicUbcReporter.getSourceName(this.activity.mMode), "stop", null);
        MusicAdapter.getInstance().notifyUserEvent(15);
        MusicAdapter.getInstance().notifyUserEvent(9);
        this.activity.exitMusic();
    }
}
