/*
 * Starts a scan when the scan button is clicked while its progress status is 1: it calls
 * startScan, hides the edit button and starts the button's progress display. Clicks in any other
 * status are ignored.
 */
package com.baidu.searchbox.video.local;

import android.view.View;

import com.baidu.titan.runtime.Interceptable;

public class VideoLocalButtonClickListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final VideoLocalListActivity activity;

    public VideoLocalButtonClickListener(VideoLocalListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12440, this, v) == null) {
            if (activity.scanButton.getProgressStatus() == 1) {
                activity.startScan();
                activity.setEditButtonVisible(false);
                activity.scanButton.startProgress();
            }
        }
    }

}
