/*
 * Handles the continue choice of the close dialog over a MusicActivity: it reports a close_box_clk
 * event tagged continue, with the activity's mode as source, and calls nothing on the activity.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class ContinueConfirmListener implements DialogInterface.OnClickListener {
    public final MusicActivity activity;

    public ContinueConfirmListener(MusicActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        MusicUbcReporter.reportEvent("close_box_clk", "full", MusicUbcReporter.getSourceName(this.activity.mMode), "continue", null);
    }
}
