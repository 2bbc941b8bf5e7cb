/*
 * Handles the stop choice of the close dialog over a MusicActivity: it reports a close_box_clk
 * event tagged stop, with the activity's mode as source, and then calls exitPlayer, so the report
 * always precedes the exit.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class StopConfirmListener implements DialogInterface.OnClickListener {
    public final MusicActivity activity;

    public StopConfirmListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        MusicUbcReporter.reportEvent("close_box_clk", "full", MusicUbcReporter.getSourceName(this.activity.mMode), "stop", null);
        this.activity.exitPlayer();
    }
}
