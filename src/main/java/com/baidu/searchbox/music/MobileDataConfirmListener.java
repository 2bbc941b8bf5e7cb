/*
 * Handles the confirm button of a mobile-data dialog by reporting a tips_box_clk continue event
 * and recording the confirmation in HomeFeedView before passing the click on.
 */
package com.baidu.searchbox.music;

import android.content.DialogInterface;

import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;

public class MobileDataConfirmListener implements DialogInterface.OnClickListener {
    public final MiniPlayerView host;
    public final DialogInterface.OnClickListener downstreamListener;

    public MobileDataConfirmListener(MiniPlayerView host, DialogInterface.OnClickListener downstreamListener) {
        this.host = host;
        this.downstreamListener = downstreamListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MusicUbcReporter.reportEvent("tips_box_clk", "", "", "continue", null);
        //在miniplayer 中确认使用移动数据
        HomeFeedView.setHasConfirmUseMobileData(true);

        // The downstream listener is optional and, when present, receives the same dialog and
        // which values, after the confirmation flag is already set.
        if (downstreamListener != null) {
            downstreamListener.onClick(dialog, which);
        }

    }
}
