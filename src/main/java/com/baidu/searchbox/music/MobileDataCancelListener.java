package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;

/**
 * Declines mobile-data use from the mini player dialog. The click is logged before the same dialog
 * and button go on to the optional downstream listener; the confirmed flag stays as it was.
 */
public class MobileDataCancelListener implements DialogInterface.OnClickListener {
    public final MiniPlayerView host;
    public final DialogInterface.OnClickListener downstreamListener;

    public MobileDataCancelListener(MiniPlayerView host, DialogInterface.OnClickListener downstreamListener) {
        this.host = host;
        this.downstreamListener = downstreamListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicUbcReporter.reportEvent("tips_box_clk", "", "", "cancel", null);
        if (downstreamListener != null) {
            downstreamListener.onClick(dialog, which);
        }
    }
}
