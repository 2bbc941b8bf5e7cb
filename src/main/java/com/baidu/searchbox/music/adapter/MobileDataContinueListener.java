/*
 * Wraps another dialog click listener to handle the continue choice of a mobile-data prompt. It
 * logs a "tips_box_clk" event with "continue", records in HomeFeedView that the user agreed to use
 * mobile data, then passes the click to the wrapped listener. The owner is stored but not read
 * here.
 */
package com.baidu.searchbox.music.adapter;

import android.content.DialogInterface;

import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.titan.runtime.Interceptable;

public class MobileDataContinueListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final MusicAdapter owner;
    public final DialogInterface.OnClickListener listener;

    public MobileDataContinueListener(MusicAdapter owner, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(31316, this, dialog, which) == null) {
            MusicUbcReporter.reportEvent("tips_box_clk", "", "", "continue", null);
            // The flag is set before delegating, so the wrapped listener already sees the
            // confirmation.
            HomeFeedView.setHasConfirmUseMobileData(true);
            // The listener is called without a null check, so it must be supplied non-null.
            listener.onClick(dialog, which);
        }
    }
}
