/*
 * Maps recorder callbacks onto the fragment. A finish in state 1 moves the state to 2, stops
 * everything and passes the recorder's file name to the record listener. A pause, a record failure
 * or a preview failure shows the permission dialog and stops everything.
 */
package com.baidu.searchbox.ugc.videocapture;

/**
 * video record listener adapter
 */
public class RecordListenerAdapter implements VideoRecorder.RecorderListener {
    public final VideoCaptureFragment captureActivity;

    public RecordListenerAdapter(VideoCaptureFragment activity) {
        this.captureActivity = activity;
    }

    @Override
    public void onRecordStarted() {
    }

    @Override
    public void onRecordFinished(String fileName) {
        // Only state 1 is handled, so a repeated finish callback after the state becomes 2 does
        // nothing.
        if (captureActivity.recordState == 1) {
            captureActivity.recordState = 2;
            captureActivity.stopAll();
            if (captureActivity.recordListener != null) {
                // The name passed on is read from the recorder, not taken from the fileName
                // argument.
                captureActivity.recordListener.onRecordFinished(captureActivity.recorder.getFileName());
            }
        }
    }

    @Override
    public void onRecordPaused() {
        // A pause is handled the same way as a failure.
        captureActivity.showPermissionDialog();
        captureActivity.stopAll();
    }

    @Override
    public void onRecordFailed() {
        captureActivity.showPermissionDialog();
        captureActivity.stopAll();
    }

    @Override
    public void onPreviewStarted() {
    }

    @Override
    public void onPreviewFailed() {
        // A camera that cannot be opened is handled like a failed recording.
        captureActivity.showPermissionDialog();
        captureActivity.stopAll();
    }
}
