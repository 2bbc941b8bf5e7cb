/*
 * Forwards recording events from VideoCaptureFragment to the activity: a finished file opens the
 * preview, and cancelling ends the activity.
 */
package com.baidu.searchbox.ugc.videocapture;

public class ActivityRecordCallback implements VideoCaptureFragment.RecordListener {
    public final VideoCaptureActivity activity;

    public ActivityRecordCallback(VideoCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordFinished(String file) {
        this.activity.openPreviewFragment(file);
    }

    @Override
    public void onCancel() {
        // 0 is Activity.RESULT_CANCELED.
        this.activity.setResult(0);
        this.activity.finish();
    }
}
