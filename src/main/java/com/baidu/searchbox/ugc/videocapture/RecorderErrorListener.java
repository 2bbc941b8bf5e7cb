/*
 * On a MediaRecorder error, resets that recorder and reports onRecordFailed to the controller's
 * listener, if one is still set.
 */
package com.baidu.searchbox.ugc.videocapture;

import android.media.MediaRecorder;

public class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final DefaultCameraController controller;

    public RecorderErrorListener(DefaultCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        try {
            if (mr != null) {
                // A failure to reset is only printed, so the failure callback still runs.
                mr.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.controller.listener != null) {
            this.controller.listener.onRecordFailed();
        }
    }
}
