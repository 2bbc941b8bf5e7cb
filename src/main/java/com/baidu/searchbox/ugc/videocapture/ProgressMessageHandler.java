/*
 * Runs the fragment's UI updates for handler messages. Code 0 refreshes the time label and
 * progress bar from recordedDuration. Code 1 hides the guide tip and sets guideTipFinished. Code 2
 * shows the orientation toast and sets orientationTipFinished.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.util.CommonUtils2;

/**
 * Video View Message Handler
 */
public class ProgressMessageHandler implements Handler.Callback {
    public final VideoCaptureFragment captureActivity;

    public ProgressMessageHandler(VideoCaptureFragment activity) {
        this.captureActivity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Values below one 50 ms step, or above the maximum duration, leave the last shown
                // time and progress unchanged.
                if (captureActivity.recordedDuration >= 50 && captureActivity.recordedDuration <= captureActivity.videoParams.getMaxDuration()) {
                    long[] time = CommonUtils2.toMinutesAndSeconds(captureActivity.recordedDuration);
                    captureActivity.timeText.setText(String.format("%02d:%02d", time[0], time[1]));
                    captureActivity.mProgressBar.setProgress(captureActivity.recordedDuration);
                }
                break;
            case 1:
                captureActivity.tipText.setVisibility(View.GONE);
                captureActivity.guideTipFinished = true;
                break;
            // This case runs on into default, which returns false just as the other cases do.
            case 2:
                captureActivity.showToast(captureActivity.getString(R.string.video_capture_v_orientation_tip));
                captureActivity.orientationTipFinished = true;
            default:
                return false;
        }
        // Returning false lets the Handler's own handleMessage also run for every message.
        return false;
    }
}
