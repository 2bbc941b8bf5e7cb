/*
 * Click handler for the speaker toolbar's stop control. It stops text-to-speech playback through
 * the toolbar, then logs a statistics event with the toolbar's context.
 */
package com.baidu.searchbox.ui;

import android.view.View;

import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.Interceptable;

public class SpeakerStopClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final SpeakerToolBar toolBar;
    public SpeakerStopClickListener(SpeakerToolBar toolBar) {
        this.toolBar = toolBar;
    }
    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A non-null hook result skips both stopping playback and the statistics event.
        if (interceptable != null && interceptable.invokeL(7387, this, v) != null) {
            return;
        }
        toolBar.stopTts();
        // Statistics
        StatisticsHelper.onEvent(toolBar.getContext(), "015110");
    }
}
