/*
 * Stop-choice counterpart of MobileDataContinueListener. It logs a "tips_box_clk" event with
 * "stop", then forwards the click to the wrapped listener if one was given. It leaves the
 * mobile-data confirmation flag unchanged.
 */
package com.baidu.searchbox.music.adapter;

import android.content.DialogInterface;

import com.baidu.searchbox.music.ubc.MusicUbcReporter;
import com.baidu.titan.runtime.Interceptable;

public class MobileDataStopListener implements DialogInterface.OnClickListener {
    public static Interceptable $ic;
    public final MusicAdapter owner;
    public final DialogInterface.OnClickListener listener;

    public MobileDataStopListener(MusicAdapter owner, DialogInterface.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLI(31314, this, dialog, which) == null) {
            MusicUbcReporter.reportEvent("tips_box_clk", "", "", "stop", null);
            // A null listener is allowed, in which case the stop choice only logs and returns.
            if (listener != null) {
                listener.onClick(dialog, which);
            }
        }
    }
}
