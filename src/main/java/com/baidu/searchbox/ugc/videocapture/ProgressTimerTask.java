/*
 * Timer task that adds 50 ms to the fragment's recordedDuration on each run. It then either
 * cancels the timer at maxProgress or posts message 0 to update the display.
 */
package com.baidu.searchbox.ugc.videocapture;

import java.util.TimerTask;

/**
 * video record progress update task
 */
public class ProgressTimerTask extends TimerTask {
    public final VideoCaptureFragment captureActivity;
    public final int maxProgress;

    public ProgressTimerTask(VideoCaptureFragment captureActivity, int maxProgress) {
        this.captureActivity = captureActivity;
        this.maxProgress = maxProgress;
    }

    @Override
    public void run() {
        captureActivity.recordedDuration += 50;
        // Example: with maxProgress 15000, the 300th run reaches 15000 and cancels the timer
        // instead of posting.
        if (captureActivity.recordedDuration >= maxProgress) {
            captureActivity.cancelTimer();
        } else {
            captureActivity.mHandler.sendEmptyMessage(0);
        }
    }
}
